/*
 * Builds the NavDirections used by the emoji main screen. Two actions are defined here, and each
 * puts its emoji id into the argument Bundle under "emojiId" together with its own action id. The
 * remaining factories forward to NavGraphDirections. The private constructor leaves the
 * companion's functions as the only entry point.
 */
package com.eltevio.emoji.emojiMaker.presenter.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class EmojiMainFragmentDirections private constructor() {
  /**
   * emojiId is 0 when no id is passed, which is what emojiCreateAction() with no argument
   * produces.
   */
  private data class EmojiCreateAction(val emojiId: Int = 0) : NavDirections {
    override val actionId: Int
      get() = R.id.emojiCreateAction
    override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle, so a caller that changes one does not affect
        // later reads.
        val result = Bundle()
        result.putInt("emojiId", this.emojiId)
        return result
      }
  }

  private data class StikerViewAction(val emojiId: Int) : NavDirections {
    override val actionId: Int
      get() = R.id.stikerViewAction
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("emojiId", this.emojiId)
        return result
      }
  }

  companion object {

    fun emojiCreateAction(emojiId: Int = 0): NavDirections = EmojiCreateAction(emojiId)

    fun stikerViewAction(emojiId: Int): NavDirections = StikerViewAction(emojiId)

    fun showErrorAction(title: String, message: String): NavDirections = NavGraphDirections.showErrorAction(title, message)

    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message, positiveLabel, negativeLabel)

    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections =
      NavGraphDirections.showCheckableConfirmDialog(requestKey, message, contentMessage, title, positiveLabel, negativeLabel)

    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
