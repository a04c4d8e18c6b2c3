/*
 * Holds one emoji's size, position and eight sticker parts; size and position can be changed in
 * place, while the id and parts stay fixed.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

data class EmojiViewItem(
    val id: Int = 0,
    var height: Float,
    var width: Float,
    var xPosition: Float,
    var yPosition: Float,
    val hat: StickerViewItem,
    val head: StickerViewItem,
    val eye: StickerViewItem,
    val ear: StickerViewItem,
    val mouth: StickerViewItem,
    val body: StickerViewItem,
    val accessory: StickerViewItem,
    val text: StickerViewItem
)
