/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), not served
 * here: the user picks an image, which is cut to the asked aspect ratio around its centre, scaled
 * to the asked size and handed back with its Uri under request code 203.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    static final String EXTRA_TITLE = "crop_title";
    static final String EXTRA_WIDTH = "crop_width";
    static final String EXTRA_HEIGHT = "crop_height";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            setTitle(getIntent().getCharSequenceExtra(EXTRA_TITLE));
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(pick, getTitle()), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                Uri cropped = crop(data.getData());
                setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, cropped));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    /** Cuts the largest centred part of the asked aspect ratio, scales it and saves it as PNG. */
    private Uri crop(Uri source) throws IOException {
        Bitmap picked;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picked = BitmapFactory.decodeStream(in);
        }
        if (picked == null) {
            throw new IOException("Not an image: " + source);
        }
        // The library's crop activity shows a crop window that the user can move and resize. This
        // stub shows none and always cuts the largest centred area of the asked ratio.
        int aspectX = getIntent().getIntExtra(EXTRA_ASPECT_X, picked.getWidth());
        int aspectY = getIntent().getIntExtra(EXTRA_ASPECT_Y, picked.getHeight());
        int width = Math.min(picked.getWidth(), picked.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        Bitmap part = Bitmap.createBitmap(picked, (picked.getWidth() - width) / 2, (picked.getHeight() - height) / 2, width, height);
        Bitmap result = Bitmap.createScaledBitmap(part,
                getIntent().getIntExtra(EXTRA_WIDTH, width), getIntent().getIntExtra(EXTRA_HEIGHT, height), true);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
