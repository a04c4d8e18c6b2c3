/*
 * Maps stickers and emojis field by field between domain models and presenter view items, in both
 * directions, and stickerList flattens an emoji's parts.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import com.eltevio.emoji.emojiMaker.domain.base.Emoji
import com.eltevio.emoji.emojiMaker.domain.base.Sticker

/**
 * This order starts with body and ends with text, unlike the constructor order used below.
 */
fun EmojiViewItem.stickerList(): List<StickerViewItem> =
    listOf(
        body, head, eye, ear, mouth, accessory, hat, text
    )


/**
 * No scale is passed here, so the view item always gets the default of 50.
 */
fun Sticker.toViewItem(): StickerViewItem = StickerViewItem(
    imageName,
    type,
    filePath,
    height,
    width,
    xPosition,
    yPosition,
    isFree,
    opacity,
    order
)

fun Emoji.toViewItem(): EmojiViewItem = EmojiViewItem(
    id,
    height,
    width,
    xPosition,
    yPosition,
    hat.toViewItem(),
    head.toViewItem(),
    eye.toViewItem(),
    ear.toViewItem(),
    mouth.toViewItem(),
    body.toViewItem(),
    accessory.toViewItem(),
    text.toViewItem(),
)

/**
 * Sticker takes filePath before type, and scale is not passed back.
 */
fun StickerViewItem.toModel(): Sticker = Sticker(
    imageName,
    filePath,
    type,
    height = height,
    width = width,
    xPosition = xPosition,
    yPosition = yPosition,
    isFree = isFree,
    opacity = opacity,
    order = order
)

fun EmojiViewItem.toModel(): Emoji = Emoji(
    id,
    height,
    width,
    xPosition,
    yPosition,
    hat.toModel(),
    head.toModel(),
    eye.toModel(),
    ear.toModel(),
    mouth.toModel(),
    body.toModel(),
    accessory.toModel(),
    text.toModel(),
)
