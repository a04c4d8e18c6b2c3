/*
 * Stores one sticker part and gives every property a default, so the class also gets the
 * no-argument constructor that Firestore deserialization needs.
 */
package com.eltevio.emoji.emojiMaker.data.base

import com.google.firebase.firestore.PropertyName

class StickerEntity(
    @field:PropertyName("imageName") var imageName: String = "",
    @field:PropertyName("isFree") var isFree: Boolean = false,
    var filePath: String = "",
    var height: Float = 0f,
    var width: Float = 0f,
    var xPosition: Float = 0f,
    var yPosition: Float = 0f,
    var order: Int = 0,
    var opacity: Int = 0,
    var type: Int = 0
    ) {

    /**
     * Lists eight of the ten fields and leaves out isFree and filePath; trimIndent removes the
     * shared leading indent.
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
