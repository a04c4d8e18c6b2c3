/*
 * Gboard copy of the GIF holder: each bind decodes gifName's drawable through Glide's asGif path
 * and sets the lock overlay.
 */
package com.eltevio.emoji.mainScreen.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.eltevio.emoji.databinding.ItemGifBinding
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants

class GifViewHolderGboard(
    val binding: ItemGifBinding,
    private var context: Context) : BaseViewHolderGboard(binding.root) {
    private var gifImageView: ImageView = binding.gifImgView

    private var gifLockedView: ImageView = binding.gifImgViewLocked

    override fun setData(item: TimelineItem) {
        val gifItem = item.gifItem
        // getIdentifier returns 0 when no drawable has that name; the id is passed to Glide
        // unchecked.
        Glide.with(context).asGif().load(
            context.resources.getIdentifier(
                gifItem.gifName,
                "drawable",
                Constants.PACKAGE_NAME
            )
        ).into(gifImageView)
        // Visibility is set in both branches because holders are reused across rows.
        if (gifItem.isLocked) {
            gifLockedView.visibility = View.VISIBLE
        } else {
            gifLockedView.visibility = View.GONE
        }
    }


}
