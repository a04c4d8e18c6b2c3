/*
 * Common base for timeline holders, letting the adapter bind any row through one setData call.
 */
package com.eltevio.emoji.mainScreen.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.mainScreen.model.TimelineItem

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun setData(item: TimelineItem)
}
