/*
 * Draws an emoji's stickers onto one bitmap at the emoji's own size, then scales it to the target
 * canvas. Set addViewItem, addWidth and addHeight in any order, call build, then read bitmap;
 * reading bitmap before build throws IllegalStateException. Each build starts from a fresh bitmap
 * and replaces the stored result.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

class EmojiViewBuilder (
  private val context : Context
) {
  private lateinit var emoji : EmojiViewItem
  private var canvasWidth : Int = -1
  private var canvasHeight : Int = -1
  private var builtBitmap : Bitmap? = null

  val bitmap : Bitmap
    get() {
      return builtBitmap ?: throw IllegalStateException("Trying to get an uncollected object")
    }

  fun build() : EmojiViewBuilder {
    if (!this::emoji.isInitialized) throw IllegalArgumentException("Missing emoji")
    if (canvasWidth <= 0) throw IllegalArgumentException("Illegal width param")
    if (canvasHeight <= 0) throw IllegalArgumentException("Illegal height param")

    // Stickers with a lower order are drawn first, so stickers with a higher order paint over
    // them.
    val stickerList = emoji.stickerList().sortedBy { it.order }

    val sizeEmoji = Bitmap.createBitmap(
        emoji.width.toInt(),
        emoji.height.toInt(),
        Bitmap.Config.ARGB_8888
    )

    val stickerCanvas = Canvas(sizeEmoji)

    stickerList.forEach { viewItem ->
      toDrawable(viewItem)?.let {
        initialize(it, viewItem)
        it.draw(stickerCanvas)
      }
    }

    builtBitmap = resizeBitmap(sizeEmoji)

    return this
  }

  // Scales to the smaller canvas side, keeping the bitmap's aspect ratio.
  private fun resizeBitmap(bitmap: Bitmap) : Bitmap {
    val factor = bitmap.width / bitmap.height.toFloat()

    // For example, a 200x100 emoji gives a factor of 2.0: a 300x500 canvas yields 300x150, and a
    // 500x300 canvas yields 600x300, because the height is the chosen side there.
    val (finalW, finalH) = run { if (canvasWidth <= canvasHeight)
      canvasWidth to canvasWidth / factor
    else
      canvasHeight * factor to canvasHeight
    }.let { it.first.toInt() to it.second.toInt() }

    return Bitmap.createScaledBitmap(bitmap, finalW, finalH, false)
  }

  /**
   * Returns null for an unreadable file, and build then skips that sticker instead of failing.
   */
  private fun toDrawable(item : StickerViewItem) : Drawable? {
    return try {
      Drawable.createFromPath(item.filePath)
    } catch (throwable: Throwable) {
      null
    }
  }

  /**
   * Bounds are in emoji-bitmap pixels, so each sticker lands at its position before the whole
   * image is scaled.
   */
  private fun initialize(drawable: Drawable, viewItem: StickerViewItem) {
    drawable.setBounds(
        viewItem.xPosition.toInt(),
        viewItem.yPosition.toInt(),
        (viewItem.xPosition + viewItem.width).toInt(),
        (viewItem.yPosition + viewItem.height).toInt()
    )
    drawable.alpha = viewItem.opacity
  }

  fun addHeight(value: Int) : EmojiViewBuilder {
    canvasHeight = value
    return this
  }

  fun addViewItem(emoji : EmojiViewItem) : EmojiViewBuilder {
    this.emoji = emoji
    return this
  }

  fun addWidth(value: Int) : EmojiViewBuilder {
    canvasWidth = value
    return this
  }
}
