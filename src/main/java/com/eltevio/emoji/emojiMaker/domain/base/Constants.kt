/*
 * Holds string keys, limits and defaults for the parts of an emoji. Document and Model each give
 * one name per part, and they differ only for hats, while Model also adds a placeholder name. Each
 * Default*Params object gives full opacity and a distinct draw order.
 */
package com.eltevio.emoji.emojiMaker.domain.base

object Constants {
    object Document {
        const val TEXT = "text"
        const val HAT = "hats"
        const val HEAD = "head"
        const val ACCESSORY = "accessories"
        const val BODY = "body"
        const val EAR = "ears"
        const val EYE = "eyes"
        const val MOUTH = "mouth"
    }
    object Model {
        const val TEXT = "text"
        const val HAT = "hat"
        const val HEAD = "head"
        const val ACCESSORY = "accessories"
        const val BODY = "body"
        const val EAR = "ears"
        const val EYE = "eyes"
        const val MOUTH = "mouth"
        const val PLACEHOLDER = "placeholder"
    }
    object Suffix {
        const val DEFAULT = ".png"
    }
    const val COLLECTION = "emoji_maker"
    const val STORAGE_URL = "gs://sticker-bucket.example"
    const val DEFAULT_MODEL = "default-tucker"

    /**
     * At -1, it lies below both MIN_ORDER and MIN_OPACITY.
     */
    const val PLACE_HOLDER_MARKER = -1

    const val FILE_MISSING_MARKER = ""
    // An empty quoted string.
    const val MISSING_IMAGE_PLACEHOLDER = "\"\""

    /**
     * Opacity runs from 0 to 255, so every default of 255 below is fully opaque.
     */
    const val MAX_OPACITY = 255
    const val MIN_OPACITY = 0

    /**
     * Order runs from 0 to 7, which gives one slot for each of the eight StickerType values. The
     * defaults below use each slot once, from body at 0 up to text at 7.
     */
    const val MAX_ORDER = 7
    const val MIN_ORDER = 0

    object DefaultBodyParams {
        const val opacity = 255
        const val order = 0
    }

    object DefaultEarsParams {
        const val opacity = 255
        const val order = 1
    }

    object DefaultHeadParams {
        const val opacity = 255
        const val order = 2
    }

    object DefaultMouthParams {
        const val opacity = 255
        const val order = 3
    }

    object DefaultEyesParams {
        const val opacity = 255
        const val order = 4
    }

    object DefaultHatParams {
        const val opacity = 255
        const val order = 5
    }

    object DefaultAccessoryParams {
        const val opacity = 255
        const val order = 6
    }

    object DefaultTextParams {
        const val opacity = 255
        const val order = 7
    }
}
