/*
 * Gboard counterpart of the ad holder with the same body; it decodes the adItem image
 * synchronously with BitmapFactory on every bind and puts the bitmap on the ad image view.
 */
package com.eltevio.emoji.mainScreen.adapter

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.eltevio.emoji.databinding.ItemEmojyAdBinding
import com.eltevio.emoji.mainScreen.model.TimelineItem

class EmojyAdViewHolderGboard(
    binding: ItemEmojyAdBinding,
) : BaseViewHolderGboard(binding.root) {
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
