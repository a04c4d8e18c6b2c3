/*
 * Lists the eight part kinds, and Emoji holds one Sticker for each of them.
 */
package com.eltevio.emoji.emojiMaker.domain.base

enum class StickerType {
    Hat,
    Head,
    Eye,
    Ear,
    Mouth,
    Body,
    Accessory,
    Text;
}
