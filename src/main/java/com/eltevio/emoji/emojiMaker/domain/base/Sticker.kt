/*
 * Sticker is one layer of an emoji, holding its image name, file path, type, geometry, isFree
 * flag, opacity and draw order.
 */
package com.eltevio.emoji.emojiMaker.domain.base

data class Sticker(
    val imageName: String,
    var filePath: String,
    val type: StickerType,
    var height: Float,
    var width: Float,
    var xPosition: Float,
    var yPosition: Float,
    var isFree: Boolean,
    val opacity: Int,
    val order: Int
)
