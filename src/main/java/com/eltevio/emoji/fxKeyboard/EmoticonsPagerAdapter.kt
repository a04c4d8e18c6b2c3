/*
 * Supplies a ViewPager with exactly one page, a grid of emoticons. Each page inflates the shared
 * emoticons_grid layout through Application.layoutInflater. Its GridView gets an
 * EmoticonsGridAdapter built from the stored context, emoticon list, page position and key
 * listener.
 */
package com.eltevio.emoji.fxKeyboard

import android.content.Context
import android.view.View
import android.widget.GridView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.eltevio.emoji.R
import com.eltevio.emoji.di.Application

class EmoticonsPagerAdapter(activity: Context?, emoticons: ArrayList<Any>, listener: EmoticonsGridAdapter.KeyClickListener?) : PagerAdapter() {
    private val NO_OF_EMOTICONS_PER_PAGE = 20
    var emoticons: ArrayList<Any>? = null
    var mActivity: Context? = null
    var mListener: EmoticonsGridAdapter.KeyClickListener? = null

    init {
        this.mActivity = activity
        this.mListener = listener
        this.emoticons = emoticons
    }

    override fun getCount(): Int {
        return 1
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE tells the pager to treat every existing page as gone, so
        // notifyDataSetChanged rebuilds the page.
        return POSITION_NONE
    }

    override fun instantiateItem(collection: View, position: Int): Any {
        val view = Application.layoutInflater!!.inflate(R.layout.emoticons_grid, null)
        val emoticons_gridview = view.findViewById<View>(R.id.emoticons_grid) as GridView
        var adapter: EmoticonsGridAdapter? = null
        val activity = mActivity
        val emoticonsList = emoticons
        // If either the context or the list is null, adapter stays null and the grid is left
        // without items.
        if (activity != null && emoticonsList != null) {
            adapter = EmoticonsGridAdapter(activity, emoticonsList,
                    position, mListener)
        }
        emoticons_gridview.adapter = adapter

        (collection as ViewPager).addView(view)
        // The inflated view itself is the page key, so isViewFromObject compares by identity and
        // destroyItem can remove it directly.
        return view
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
