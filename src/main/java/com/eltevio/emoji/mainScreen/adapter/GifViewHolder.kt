/*
 * Binds an animated GIF row: setData resolves gifName to a drawable id in Constants.PACKAGE_NAME,
 * has Glide decode it as a GIF into the image view, and shows or hides the lock overlay from
 * isLocked.
 */
package com.eltevio.emoji.mainScreen.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.eltevio.emoji.databinding.ItemGifBinding
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants

class GifViewHolder(
    binding: ItemGifBinding,
    private var context: Context
) : BaseViewHolder(binding.root) {

    private var gifImageView: ImageView = binding.gifImgView

    private var gifLockedView: ImageView = binding.gifImgViewLocked

    override fun setData(item: TimelineItem) {
        val gifItem = item.gifItem
        // No placeholder or error drawable is set here, unlike the emoji holders.
        Glide.with(context).asGif().load(
            context.resources.getIdentifier(
                gifItem.gifName,
                "drawable",
                Constants.PACKAGE_NAME
            )
        ).into(gifImageView)
        if (gifItem.isLocked) {
            gifLockedView.visibility = View.VISIBLE
        } else {
            gifLockedView.visibility = View.GONE
        }
    }
}
