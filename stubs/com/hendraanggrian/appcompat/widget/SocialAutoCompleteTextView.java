/* Stands in for SocialView's SocialAutoCompleteTextView (com.hendraanggrian.appcompat:socialview): the code uses it as an EditText. */
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class SocialAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {
    public SocialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
