/*
 * Emoji is one composed emoji: its own size and position, an id defaulting to 0, and one Sticker
 * field for each StickerType value.
 */
package com.eltevio.emoji.emojiMaker.domain.base

data class Emoji(
    val id: Int = 0,
    var height: Float,
    var width: Float,
    var xPosition: Float,
    var yPosition: Float,

    val hat: Sticker,
    val head: Sticker,
    val eye: Sticker,
    val ear: Sticker,
    val mouth: Sticker,
    val body: Sticker,
    val accessory: Sticker,
    val text: Sticker
)
