/*
 * Binds an emoji row for the Gboard list: setData looks up imgName as a drawable in
 * Constants.PACKAGE_NAME and hands the id to Glide, which shows wait while loading and
 * nofavoriteicon on failure, then toggles the lock overlay.
 */
package com.eltevio.emoji.mainScreen.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.ItemEmojyBinding
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants

class EmojyViewHolderGboard(val binding: ItemEmojyBinding,
    private var context: Context
    ) : BaseViewHolderGboard(binding.root) {

    private var emojyImageView: ImageView = binding.emojyImgView

    private var emojyLockedImageView: ImageView = binding.emojyImgViewLocked

    override fun setData(item: TimelineItem) {
        val emojyItem = item.emojyItem
        // There is no maker_ bitmap branch here; every imgName is treated as a drawable name.
        Glide.with(context).load(context.resources.getIdentifier(emojyItem.imgName,
            "drawable",
            Constants.PACKAGE_NAME)
        ).placeholder(R.drawable.wait).error(R.drawable.nofavoriteicon)
            .into(emojyImageView)
        // Both branches set visibility, so a recycled holder never keeps the previous item's lock
        // state.
        if (emojyItem.isLocked) {
            emojyLockedImageView.visibility = View.VISIBLE
        } else {
            emojyLockedImageView.visibility = View.GONE
        }

    }
}
