/*
 * Stands in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo:android-image-cropper): cuts the
 * largest centred part of the asked aspect ratio out of the picture, saves it in the cache folder and returns it.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
            Bitmap picture;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                picture = BitmapFactory.decodeStream(in);
            }
            if (picture == null) throw new IOException("Cannot read a picture from " + source);
            int width = picture.getWidth();
            int height = picture.getHeight();
            if (intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false)) {
                int x = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
                int y = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
                if ((long) width * y > (long) height * x) width = Math.max(1, height * x / y);
                else height = Math.max(1, width * y / x);
            }
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The result is set with no user step, so the caller never gets RESULT_CANCELED from
            // here, though the library's activity returns it when the user backs out.
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        } catch (IOException | RuntimeException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
