/*
 * Presenter-side sticker state: imageName, type, order and scale are fixed, while file path, size,
 * position, isFree and opacity can change in place.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import com.eltevio.emoji.emojiMaker.domain.base.StickerType

data class StickerViewItem(
    val imageName: String,
    val type: StickerType,
    var filePath: String,
    var height: Float,
    var width: Float,
    var xPosition: Float,
    var yPosition: Float,
    var isFree: Boolean,
    var opacity: Int,
    val order: Int,
    val scale: Int = 50
)
