/*
 * Shows an ad row: setData decodes the item's adItem image from its resources into a bitmap
 * synchronously on each bind and sets it on the single image view.
 */
package com.eltevio.emoji.mainScreen.adapter

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.eltevio.emoji.databinding.ItemEmojyAdBinding
import com.eltevio.emoji.mainScreen.model.TimelineItem

class EmojyAdViewHolder(
    binding: ItemEmojyAdBinding,
) : BaseViewHolder(binding.root) {
    private var emojyImageViewAd: ImageView = binding.emojyImgViewAd

    override fun setData(item: TimelineItem) {
        val adItem = item.adItem
        emojyImageViewAd.setImageBitmap(
            BitmapFactory.decodeResource(
                adItem.resource, adItem.imgId
            )
        )
    }
}
