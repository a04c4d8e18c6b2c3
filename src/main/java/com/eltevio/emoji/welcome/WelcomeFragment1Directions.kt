/*
 * Builds NavDirections for leaving the first welcome screen. One function gives the screen's own
 * action, which carries no arguments. The others forward to NavGraphDirections global actions and
 * pass their arguments on unchanged. The private constructor leaves the companion functions as the
 * only entry points.
 */
package com.eltevio.emoji.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

public class WelcomeFragment1Directions private constructor() {
  public companion object {
    /**
     * Wraps the same action id that WelcomeFragment1 passes straight to navigate.
     */
    public fun actionWelcomeFragment1ToWelcomeFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment1_to_welcomeFragment2)

    public fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    public fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
        positiveLabel, negativeLabel)

    /**
     * Unlike showConfirmAction, message comes before contentMessage here, and title is an optional
     * parameter after them.
     */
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
