/*
 * Builds the NavDirections for each move out of the wall screen. Most functions wrap a fixed
 * action id in ActionOnlyNavDirections with no arguments. The emoji maker action carries an
 * emojiId, while the error, confirm, checkable-confirm and billing actions are handed to
 * NavGraphDirections.
 */
package com.eltevio.emoji.wallScreen

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class WallFragmentDirections private constructor() {
  companion object {
    fun actionWallFragmentToFavFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_favFragment)

    fun actionWallFragmentToGifFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_gifFragment)

    fun actionWallFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_mainFragment)

    fun actionWallFragmentToOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_optionsFragment)

    fun actionWallFragmentToCommentsWallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_commentsWallFragment)

    fun actionWallFragmentToBaseBilling(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_baseBilling)

    fun actionWallFragmentToVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_videoFragment)

    fun actionWallFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_loginFragment)

    fun actionWallFragmentToMainFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_mainFragment2)

    fun actionWallFragmentToUploadImageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_wallFragment_to_uploadImageFragment)

    /**
     * emojiId defaults to 0 when the caller gives none, and that 0 is still written into the
     * arguments, so the target always receives the key.
     */
    fun actionWallFragmentToEmojiMakerFragment(emojiId: Int = 0): NavDirections =
        ActionWallFragmentToEmojiMakerFragment(emojiId)

    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * The labels default to null and are forwarded unchanged, as they are in
     * showCheckableConfirmDialog, where title may also be null.
     */
    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
            positiveLabel, negativeLabel)

    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message,
            contentMessage, title, positiveLabel, negativeLabel)

    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }

  /**
   * Because this is a data class, two instances with the same emojiId compare equal and share a
   * hash code.
   */
  private data class ActionWallFragmentToEmojiMakerFragment(
    val emojiId: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_wallFragment_to_emojiMakerFragment

    /**
     * A new Bundle is built on each read, holding emojiId under the key "emojiId"; any code
     * reading the argument back must use that same name.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("emojiId", this.emojiId)
        return result
      }
  }
}
