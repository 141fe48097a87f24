/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), not served
 * here: the user picks an image, which is cut to the asked aspect ratio around its centre, scaled
 * to the asked size and handed back with its Uri under request code 203.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT";

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The crop's result, or null when the intent carries none. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null || data.getParcelableExtra(EXTRA_RESULT_URI) == null) {
            return null;
        }
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    public static class ActivityBuilder {

        private final Intent options = new Intent();

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            options.putExtra(CropImageActivity.EXTRA_TITLE, title);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            options.putExtra(CropImageActivity.EXTRA_WIDTH, width).putExtra(CropImageActivity.EXTRA_HEIGHT, height);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            options.putExtra(CropImageActivity.EXTRA_ASPECT_X, x).putExtra(CropImageActivity.EXTRA_ASPECT_Y, y);
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(options).setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
