/*
 * Shows one page per drawable resource id in imageList and passes the tapped page's id to the
 * listener set through setOnItemClickListener. instantiateItem builds each page from the pager
 * item layout and adds it to the pager's container, and destroyItem removes it again.
 */
package com.eltevio.emoji.billing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.eltevio.emoji.databinding.IapPagerItemBinding

/**
 * One page per drawable id; a tap reports the page's drawable id.
 */
class MoreOptionsPagerAdapter(private val context: Context, private val imageList: List<Int>) : PagerAdapter() {
    /**
     * Stays null until setOnItemClickListener is called, so taps made before then are dropped.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getCount(): Int = imageList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = IapPagerItemBinding.inflate(LayoutInflater.from(context), container, false)
        binding.pagerImgView.setImageResource(imageList[position])
        // The lambda captures position, so tapping the page at position 2 reports imageList[2],
        // the third id.
        binding.root.setOnClickListener { listener?.chooseItem(imageList[position]) }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    interface OnItemClickListener {
        fun chooseItem(item: Int)
    }
}
