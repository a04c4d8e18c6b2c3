/*
 * Converts stickers and emojis field by field between stored entities and domain models, and
 * builds a StickerEntity from a raw map of point-based values. Entities carry the sticker type as
 * its enum ordinal, so both directions agree only while StickerType keeps its order. The map
 * builder converts points to pixels, moves the position from the center to the top-left corner,
 * and fills order and opacity from per-type defaults in Constants.
 */
package com.eltevio.emoji.emojiMaker.data.base

import android.util.Log

import com.eltevio.emoji.emojiMaker.domain.base.Constants
import com.eltevio.emoji.emojiMaker.domain.base.Emoji
import com.eltevio.emoji.emojiMaker.domain.base.Sticker
import com.eltevio.emoji.emojiMaker.domain.base.StickerType

internal fun StickerEntity.toModel(): Sticker {

    // StickerType.values()[type] reads the stored ordinal, and a value outside the enum's range
    // throws instead of falling back.
    return Sticker(
        imageName = imageName,
        filePath = filePath,
        type = StickerType.values()[type],
        height = height,
        width = width,
        xPosition = xPosition,
        yPosition = yPosition,
        isFree = isFree,
        order = order,
        opacity = opacity,
    )
}

internal fun EmojiEntity.toModel(): Emoji {
    // The entity's plural eyes, ears and accessories feed the model's singular eye, ear and
    // accessory, and each part goes through StickerEntity.toModel.
    return Emoji(
        id = id,
        height = height,
        width = width,
        xPosition = xPosition,
        yPosition = yPosition,
        hat = hat.toModel(),
        head = head.toModel(),
        eye = eyes.toModel(),
        ear = ears.toModel(),
        mouth = mouth.toModel(),
        body = body.toModel(),
        accessory = accessories.toModel(),
        text = text.toModel()
    )
}

internal fun Sticker.toEntity(): StickerEntity {
    // filePath is copied here, unlike in the map-based builder below, which leaves it at its empty
    // default.
    return StickerEntity(
        imageName = imageName,
        isFree = isFree,
        filePath = filePath,
        height = height,
        width = width,
        xPosition = xPosition,
        yPosition = yPosition,
        order = order,
        opacity = opacity,
        type = type.ordinal
    )
}

internal fun Emoji.toEntity(): EmojiEntity {
    return EmojiEntity(
        id = id,
        height = height,
        width = width,
        xPosition = xPosition,
        yPosition = yPosition,
        hat = hat.toEntity(),
        head = head.toEntity(),
        eyes = eye.toEntity(),
        ears = ear.toEntity(),
        mouth = mouth.toEntity(),
        body = body.toEntity(),
        accessories = accessory.toEntity(),
        text = text.toEntity()
    )
}

/**
 * Every value is read through toString, so a missing key becomes the text null: the float reads
 * then throw, and isFree becomes false because toBoolean is true only for "true" in any letter
 * case.
 */
internal fun Map<String, Any>.toEntity(type: StickerType): StickerEntity {
    val rawHeight = get("height").toString().toFloat()
    val rawWidth = get("width").toString().toFloat()
    val rawXPosition = get("xPosition").toString().toFloat()
    val rawYPosition = get("yPosition").toString().toFloat()
    val height = rawHeight.ptToPx()
    val width = rawWidth.ptToPx()
    // Positions are given for the center; shift them to the top-left corner
    val xPos = rawXPosition.ptToPx() - rawWidth.ptToPx() / 2
    // Example: xPosition 60 pt with width 30 pt gives 80 px minus 20 px, a left edge at 60 px; y
    // uses height the same way.
    val yPos = rawYPosition.ptToPx() - rawHeight.ptToPx() / 2
    val entity = StickerEntity(
        imageName = get("imageName").toString(),
        isFree = get("isFree").toString().toBoolean(),
        height = height,
        width = width,
        xPosition = xPos,
        yPosition = yPos,
        opacity = type.defaultOpacity(),
        order = type.defaultOrder(),
        type = type.ordinal
    )
    // Logs the type and the multi-line text from StickerEntity.toString under the tag TAG.
    Log.d("TAG", "$type :\n$entity")
    return entity
}

/**
 * Dividing by 0.75 scales points up, so 30 pt becomes 40 px.
 */
private fun Float.ptToPx(): Float = this / .75F

/**
 * The when covers every StickerType with no else branch, so a new type will not compile until it
 * gets a default here and in defaultOpacity.
 */
private fun StickerType.defaultOrder(): Int {
    return when (this) {
        StickerType.Accessory -> Constants.DefaultAccessoryParams.order
        StickerType.Body -> Constants.DefaultBodyParams.order
        StickerType.Ear -> Constants.DefaultEarsParams.order
        StickerType.Eye -> Constants.DefaultEyesParams.order
        StickerType.Hat -> Constants.DefaultHatParams.order
        StickerType.Head -> Constants.DefaultHeadParams.order
        StickerType.Mouth -> Constants.DefaultMouthParams.order
        StickerType.Text -> Constants.DefaultTextParams.order
    }
}

/**
 * Uses the same per-type lookup as defaultOrder, reading opacity from the matching Constants
 * params object.
 */
private fun StickerType.defaultOpacity(): Int {
    return when (this) {
        StickerType.Accessory -> Constants.DefaultAccessoryParams.opacity
        StickerType.Body -> Constants.DefaultBodyParams.opacity
        StickerType.Ear -> Constants.DefaultEarsParams.opacity
        StickerType.Eye -> Constants.DefaultEyesParams.opacity
        StickerType.Hat -> Constants.DefaultHatParams.opacity
        StickerType.Head -> Constants.DefaultHeadParams.opacity
        StickerType.Mouth -> Constants.DefaultMouthParams.opacity
        StickerType.Text -> Constants.DefaultTextParams.opacity
    }
}
