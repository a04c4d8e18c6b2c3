/*
 * Backs a GridView with a fixed set of 22 animated GIF cells, named "tuckergif" plus a 1-based
 * index. getView reuses cells through a ViewHolder stored in the view tag. For each cell it hides
 * the static image, shows the GIF layout, and finds the drawable id by reflection on R.drawable.
 * Glide then loads that id as a GIF. A tap reports the cell position to keyClickedIndexGif on the
 * listener.
 */
package com.eltevio.emoji.fxKeyboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.felipecsl.gifimageview.library.GifImageView
import com.eltevio.emoji.R

import java.io.InputStream

class GifGridAdapter(context: Context?, pageNum: Int, listener: GifGridAdapter.KeyClickListener?) : BaseAdapter() {
    private var paths: ArrayList<Any>? = null
    val pageNumber: Int
    var mContext: Context? = null
    var mListener: GifGridAdapter.KeyClickListener? = null

    override fun getCount(): Int {
        // The cell count is fixed; it does not depend on paths or pageNumber.
        return 22
    }

    override fun getItem(position: Int): Any {
        // Position 0 maps to "tuckergif1" and position 21 to "tuckergif22", the same names getView
        // uses for drawables.
        return "tuckergif" + (position + 1)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        // A new cell is inflated only when there is no recycled view; its child views are cached
        // in a ViewHolder set as the tag.
        if (convertView == null) {
            holder = ViewHolder()
            val layoutInflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.emoticons_item, null)
            holder.imgView = convertView!!.findViewById<View>(R.id.item_keyboard) as ImageView?
            holder.layoutGif = convertView.findViewById<View>(R.id.layoutgif_keyboard) as LinearLayout?
            holder.gifImage = convertView.findViewById<View>(R.id.gifView) as GifImageView?
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // The click listener is set again on every bind, so a recycled cell reports its current
        // position, not the one it was first built for.
        convertView.setOnClickListener {
            Log.d("clicked", "yes")
            if (mListener != null)
                mListener!!.keyClickedIndexGif(position)
        }
        holder.imgView!!.visibility = View.GONE
        holder.layoutGif!!.visibility = View.VISIBLE
        val showpic = "tuckergif" + (position + 1)
        // If R.drawable has no field with that name, the exception is printed and resID stays 0,
        // which is still passed to Glide.
        var resID = 0
        try {
            val res = R.drawable::class.java
            val field = res.getField(showpic)
            resID = field.getInt(null)

        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        Glide.with(mContext!!)
                .asGif()
                .load(resID)
                .into(holder.gifImage!!)

        return convertView
    }

    private fun getImage(path: String): Bitmap? {
        val assetManager = mContext!!.assets
        var `is`: InputStream? = null
        try {
            `is` = assetManager.open("emoticons/$path")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return BitmapFactory.decodeStream(`is`, null, null)
    }

    /**
     * Holds the three child views looked up once per inflated cell.
     */
    class ViewHolder {
        var layoutGif: LinearLayout? = null
        var imgView: ImageView? = null
        var gifImage: GifImageView? = null
    }

    interface KeyClickListener {
        fun keyClickedIndexGif(index: Int)
    }

    /**
     * This init block sits after the members but still runs at construction, and it is the only
     * place pageNumber is set.
     */
    init {
        this.mContext = context
        this.mListener = listener
        this.pageNumber = pageNum
    }
}
