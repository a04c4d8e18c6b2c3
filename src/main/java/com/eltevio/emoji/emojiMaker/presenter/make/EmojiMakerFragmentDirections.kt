/*
 * Builds NavDirections for each way out of the emoji maker screen. Plain moves return
 * ActionOnlyNavDirections that carry only an action id. emojiAdjustAction wraps the id in a
 * private data class whose arguments getter packs emojiId into a Bundle under the key that
 * EmojiMakerFragmentArgs.fromBundle reads. The dialog and billing helpers forward their arguments
 * unchanged to NavGraphDirections. Because the constructor is private, callers reach all of these
 * through the companion object.
 */
package com.eltevio.emoji.emojiMaker.presenter.make

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class EmojiMakerFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same emojiId compare equal.
   */
  private data class EmojiAdjustAction(
    public val emojiId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.emojiAdjustAction

    /**
     * This property is computed on each access, so every read builds a new Bundle from the current
     * emojiId.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putInt("emojiId", this.emojiId)
        return result
      }
  }

  companion object {
    public fun actionEmojiMakerFragmentToFavFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emojiMakerFragment_to_favFragment)

    public fun actionEmojiMakerFragmentToWallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emojiMakerFragment_to_wallFragment)

    public fun actionEmojiMakerFragmentToGifFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emojiMakerFragment_to_gifFragment)

    public fun actionEmojiMakerFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emojiMakerFragment_to_mainFragment)

    public fun actionEmojiMakerFragmentToOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emojiMakerFragment_to_optionsFragment)

    public fun emojiAdjustAction(emojiId: Int): NavDirections = EmojiAdjustAction(emojiId)

    public fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * The optional labels default to null and are handed on as given.
     */
    public fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message, positiveLabel,
        negativeLabel)

    /**
     * The argument order differs from showConfirmAction: message and contentMessage come first
     * here, and the optional title follows them.
     */
    public fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message, contentMessage,
        title, positiveLabel, negativeLabel)

    public fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
