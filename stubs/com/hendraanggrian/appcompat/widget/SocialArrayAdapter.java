/* Stands in for SocialView's SocialArrayAdapter (com.hendraanggrian.appcompat:socialview-commons): an ArrayAdapter. */
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

public abstract class SocialArrayAdapter<T> extends ArrayAdapter<T> {
    public SocialArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }
}
