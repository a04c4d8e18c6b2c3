/*
 * Navigation targets reachable from the sticker selection screen, built through the companion
 * object because the constructor is private. Only the options-screen action is defined here. The
 * dialog and billing actions pass their arguments unchanged to NavGraphDirections and return the
 * directions it builds.
 */
package com.eltevio.emoji.gboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class GboardSelectFragmentDirections private constructor() {
  companion object {
    public fun actionGboardSelectFragmentToOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gboardSelectFragment_to_optionsFragment)

    public fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * Both label arguments default to null when left out.
     */
    public fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
        positiveLabel, negativeLabel)

    public fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message,
        contentMessage, title, positiveLabel, negativeLabel)

    public fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
