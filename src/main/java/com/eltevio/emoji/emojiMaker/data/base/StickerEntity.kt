package com.eltevio.emoji.emojiMaker.data.base

import com.google.firebase.firestore.PropertyName

class StickerEntity(
    @field:PropertyName("imageName") var imageName: String,
    @field:PropertyName("isFree") var isFree: Boolean,
    var filePath: String = "",
    var height: Float,
    var width: Float,
    var xPosition: Float,
    var yPosition: Float,
    var order: Int,
    var opacity: Int,
    var type: Int
    ) {

    /**
     * Leaves out isFree and filePath. The output is used for debug logging.
     */
    override fun toString(): String {
        return """
           imageName    : $imageName
           type         : $type
           height       : $height
           width        : $width
           xPosition    : $xPosition
           yPosition    : $yPosition
           order        : $order
           opacity      : $opacity
        """.trimIndent()
    }
}
