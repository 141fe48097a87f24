/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), not served
 * here: the user picks an image, which is cut to the asked aspect ratio around its centre, scaled
 * to the asked size and handed back with its Uri under request code 203.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public static class CropResult {

        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
