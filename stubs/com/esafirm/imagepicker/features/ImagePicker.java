/*
 * Stands in for esafirm ImagePicker (com.esafirm.android-image-picker:imagepicker): asks the system for one
 * image (ACTION_GET_CONTENT) and gives it as a file, copying content the system hands over into the cache folder.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.esafirm.imagepicker.model.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    static final int RC_IMAGE_PICKER = 0x2A5;
    private static Context appContext;

    private final Fragment fragment;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    /** The system picker is asked for one image in any case. */
    public ImagePicker single() {
        return this;
    }

    /** The system picker shows in its own theme. */
    public ImagePicker theme(int theme) {
        return this;
    }

    public void start() {
        appContext = fragment.requireContext().getApplicationContext();
        // Unlike the library, whose start opens its own gallery screen honouring single and theme,
        // this stub sends the system's document picker, and the pick comes back as the result
        // intent's uri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        if (data != null && data.getData() != null) images.add(new Image(path(data.getData())));
        return images;
    }

    public static Image getFirstImageOrNull(Intent data) {
        List<Image> images = getImages(data);
        return images.isEmpty() ? null : images.get(0);
    }

    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (appContext == null) throw new IllegalStateException("No picker was started in this process");
        File file = new File(appContext.getCacheDir(), "picked-" + Integer.toHexString(uri.toString().hashCode()));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy the picked image " + uri, e);
        }
        return file.getAbsolutePath();
    }
}
