package com.eltevio.emoji.mainScreen.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.ItemEmojyBinding
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItemUtil
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants

class EmojyViewHolder(
    val binding: ItemEmojyBinding,
    private var context: Context
) : BaseViewHolder(binding.root) {

    private var emojyImageView: ImageView = binding.emojyImgView

    private var emojyLockedImageView: ImageView = binding.emojyImgViewLocked

    override fun setData(item: TimelineItem) {
        val emojyItem = item.emojyItem

        // Emojis created in the maker are stored as bitmaps, the others are drawables
        if (emojyItem.purchasePack.contains("maker_")) {
            // A null bitmap falls back to nofavoriteicon, so a recycled holder never keeps the
            // previous item's image. A Glide load still pending from that item is cleared first.
            Glide.with(context).clear(emojyImageView)
            EmojiViewItemUtil.loadBitmap(emojyItem.imgName)?.let {
                emojyImageView.setImageBitmap(it)
            } ?: emojyImageView.setImageResource(R.drawable.nofavoriteicon)

        } else {
            // An unknown name gives id 0 from getIdentifier, so the error drawable is shown.
            Glide.with(context)
                .load(context.resources.getIdentifier(emojyItem.imgName,
                    "drawable",
                    Constants.PACKAGE_NAME)
                ).placeholder(R.drawable.wait).error(R.drawable.nofavoriteicon)
                .into(emojyImageView)

        }
        // Both branches set visibility because holders are recycled.
        if (emojyItem.isLocked) {
            emojyLockedImageView.visibility = View.VISIBLE
        } else {
            emojyLockedImageView.visibility = View.GONE
        }

    }
}
