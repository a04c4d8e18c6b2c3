/*
 * Holds one emoji's id, size, position and its eight sticker parts, which the toModel and toEntity
 * mappers convert to and from the domain Emoji.
 */
package com.eltevio.emoji.emojiMaker.data.base

data class EmojiEntity(
    val id: Int = 0,
    var height: Float,
    var width: Float,
    var xPosition: Float,
    var yPosition: Float,
    val accessories: StickerEntity,
    val body: StickerEntity,
    val ears: StickerEntity,
    val eyes: StickerEntity,
    val hat: StickerEntity,
    val head: StickerEntity,
    val mouth: StickerEntity,
    val text: StickerEntity,
)
