/*
 * Builds the navigation requests the emoji detail screen can issue. Only the edit action is
 * defined here; it carries an emoji id in a Bundle. The error, confirm, checkable-confirm and
 * billing actions are passed straight to the shared NavGraphDirections so that they behave the
 * same as on other screens. The private constructor leaves the companion factories as the only
 * entry point.
 */
package com.eltevio.emoji.emojiMaker.presenter.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class EmojiDetailFragmentDirections private constructor() {
  private data class EmojiEditAction(
    val emojiId: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.emojiEditAction

    /**
     * A new Bundle is built on each read. The destination has to read the same "emojiId" key with
     * getInt, or it will not see the id.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("emojiId", this.emojiId)
      return result
    }
  }

  companion object {
    /**
     * If no id is passed, 0 is sent; the destination cannot tell this apart from a real id of 0.
     */
    fun emojiEditAction(emojiId: Int = 0): NavDirections = EmojiEditAction(emojiId)

    fun showErrorAction(title: String, message: String):
        NavDirections = NavGraphDirections.showErrorAction(title, message)

    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
        positiveLabel, negativeLabel)

    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message,
        contentMessage, title, positiveLabel, negativeLabel)

    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
