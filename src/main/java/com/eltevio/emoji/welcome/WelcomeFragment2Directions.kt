/*
 * Builds NavDirections for leaving the second welcome screen. It offers two actions without
 * arguments, one to the main fragment and one to billing, plus the same global actions forwarded
 * to NavGraphDirections. WelcomeFragment2 itself navigates only by the billing action id.
 */
package com.eltevio.emoji.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

public class WelcomeFragment2Directions private constructor() {
  public companion object {
    /**
     * WelcomeFragment2 never uses this main-fragment action; only the billing action is reached
     * from its button.
     */
    public fun actionWelcomeFragment2ToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment2_to_mainFragment)

    public fun actionWelcomeFragment2ToBaseBilling(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment2_to_baseBilling)

    public fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * positiveLabel and negativeLabel default to null, so callers may pass only the key, title and
     * message.
     */
    public fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
        positiveLabel, negativeLabel)

    public fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message,
        contentMessage, title, positiveLabel, negativeLabel)

    public fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
