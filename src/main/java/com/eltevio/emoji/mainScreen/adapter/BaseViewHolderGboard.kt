/*
 * Parallel base for the Gboard holders; being a separate type, TimelineAdapter cannot host them.
 */
package com.eltevio.emoji.mainScreen.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.mainScreen.model.TimelineItem

abstract class BaseViewHolderGboard(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun setData(item: TimelineItem)
}
