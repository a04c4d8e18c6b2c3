/* Stands in for esafirm ImagePicker's Image (com.esafirm.android-image-picker:imagepicker): a picked picture's file. */
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
