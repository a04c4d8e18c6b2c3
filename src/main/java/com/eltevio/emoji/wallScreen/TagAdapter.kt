/*
 * A SocialArrayAdapter over items of any type that passes the row layout and text view id straight
 * to its parent and adds nothing.
 */
package com.eltevio.emoji.wallScreen

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.hendraanggrian.appcompat.widget.SocialArrayAdapter

class TagAdapter(context: Context, @LayoutRes resource: Int, @IdRes textViewResourceId: Int) :
    SocialArrayAdapter<Any?>(
        context,
        resource,
        textViewResourceId
    )
