/*
 * Supplies a ViewPager with exactly one page, a grid of GIFs. Each page inflates the shared
 * emoticons_grid layout and backs its GridView with a GifGridAdapter that gets the page position
 * and the key listener. POSITION_NONE makes every notifyDataSetChanged rebuild that page.
 */
package com.eltevio.emoji.fxKeyboard

import android.content.Context
import android.view.View
import android.widget.GridView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.eltevio.emoji.R
import com.eltevio.emoji.di.Application

class GifPagerAdapter(activity: Context?, listener: GifGridAdapter.KeyClickListener?) : PagerAdapter() {
    private val NO_OF_EMOTICONS_PER_PAGE = 20
    var emoticons: ArrayList<Any>? = null
    var mActivity: Context? = null
    var mListener: GifGridAdapter.KeyClickListener? = null

    override fun getCount(): Int {
        return 1
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(collection: View, position: Int): Any {
        val view = Application.layoutInflater!!.inflate(R.layout.emoticons_grid, null)
        val emoticons_gridview = view.findViewById<View>(R.id.emoticons_grid) as GridView
        // The grid adapter takes Application.appContext rather than the mActivity passed to this
        // pager.
        emoticons_gridview.adapter = GifGridAdapter(Application.appContext, position, mListener)

        (collection as ViewPager).addView(view)
        // The returned view is the page key that isViewFromObject matches by identity.
        return view
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    init {
        this.mActivity = activity
        this.mListener = listener
    }
}
