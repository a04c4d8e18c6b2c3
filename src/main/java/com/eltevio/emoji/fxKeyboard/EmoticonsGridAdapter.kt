/*
 * Feeds a grid with one image cell for each entry of the emoticon list it is given, and reuses
 * inflated item views through a ViewHolder kept in each view's tag. getView shows the entry at a
 * position as a bitmap and sets a click that passes that position to the listener's
 * keyClickedIndex. The page number is stored, but nothing inside the adapter reads it.
 */
package com.eltevio.emoji.fxKeyboard

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout

import com.eltevio.emoji.R

/**
 * Grid of the keyboard's emoticons. A tap reports the item's index in the list.
 */
class EmoticonsGridAdapter(context: Context?, emoticons: ArrayList<Any>, pageNum: Int, listener: EmoticonsGridAdapter.KeyClickListener?) : BaseAdapter() {
    private var paths: ArrayList<Any>? = null
    val pageNumber: Int
    var mContext: Context? = null
    var mListener: EmoticonsGridAdapter.KeyClickListener? = null

    override fun getCount(): Int {
        return paths!!.size
    }

    override fun getItem(position: Int): Any {
        return paths!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only a null convertView is inflated; a recycled view brings its holder back through tag. The
     * click listener is set again on every bind, so a recycled view reports its current position
     * and not the one it was first made for.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            val layoutInflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.emoticons_item, null)
            holder.imgView = convertView!!.findViewById<View>(R.id.item_keyboard) as ImageView?
            holder.layoutGif = convertView.findViewById<View>(R.id.layoutgif_keyboard) as LinearLayout?
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        convertView.setOnClickListener {
            // With a null listener, taps do nothing.
            if (mListener != null)
                mListener!!.keyClickedIndex(position)
        }
        // Every cell shows the still image, and the gif layout is always hidden here.
        holder.layoutGif!!.visibility = View.GONE
        holder.imgView!!.visibility = View.VISIBLE
        // An entry that is not a Bitmap becomes null through as?, which clears the image instead
        // of throwing.
        holder.imgView!!.setImageBitmap(paths!![position] as? Bitmap)

        return convertView
    }

    class ViewHolder {
        var layoutGif: LinearLayout? = null
        var imgView: ImageView? = null
    }

    interface KeyClickListener {
        fun keyClickedIndex(index: Int)
    }

    init {
        this.mContext = context
        this.mListener = listener
        this.paths = emoticons
        this.pageNumber = pageNum
    }
}
