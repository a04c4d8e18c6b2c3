/*
 * Builds the navigation directions used to leave the options screen, each naming an action id and,
 * where needed, its arguments. Most targets need no data and are wrapped in
 * ActionOnlyNavDirections. The emoji maker action is the one built here that carries a value, an
 * emojiId placed in a new Bundle on each read. The error, confirm, checkable-confirm and billing
 * actions are not built here but forwarded unchanged to NavGraphDirections. The companion holds no
 * state, so calls can come in any order.
 */
package com.eltevio.emoji.optionsScreen

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
public class OptionsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same emojiId compare equal, and 0 is used when no id
   * is given.
   */
  private data class ActionOptionsFragmentToEmojiMakerFragment(
    public val emojiId: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_optionsFragment_to_emojiMakerFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is made on every read, so editing one returned Bundle does not change later
        // reads.
        val result = Bundle()
        // The key must match the name the destination reads, so emojiId 5 gives a Bundle holding
        // emojiId=5.
        result.putInt("emojiId", this.emojiId)
        return result
      }
  }

  public companion object {
    public fun actionOptionsFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_mainFragment)

    public fun actionOptionsFragmentToGifFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_gifFragment)

    public fun actionOptionsFragmentToFavFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_favFragment)

    public fun actionOptionsFragmentToWallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_wallFragment)

    public fun actionOptionsFragmentToUseFacebookParent(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_useFacebookParent)

    public fun actionOptionsFragmentToHowToInstallKeyboard(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_howToInstallKeyboard)

    public fun actionOptionsFragmentToBaseBilling(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_baseBilling)

    public fun actionOptionsFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_loginFragment)

    public fun actionOptionsFragmentToMyProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_myProfileFragment)

    /**
     * Uses a different action id from actionOptionsFragmentToBaseBilling, though both follow the
     * same pattern.
     */
    public fun actionOptionsFragmentToBaseBilling2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_baseBilling2)

    public fun actionOptionsFragmentToGboardInstructionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_optionsFragment_to_gboardInstructionsFragment)

    /**
     * Leaving out emojiId gives 0, the same default the class declares.
     */
    public fun actionOptionsFragmentToEmojiMakerFragment(emojiId: Int = 0): NavDirections =
        ActionOptionsFragmentToEmojiMakerFragment(emojiId)

    public fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    public fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message, positiveLabel,
        negativeLabel)

    /**
     * The argument order differs from showConfirmAction: message and contentMessage come before
     * the optional title.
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
