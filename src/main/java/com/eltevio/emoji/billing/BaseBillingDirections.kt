/*
 * Builds the navigation targets for the billing screen. Each function returns a NavDirections that
 * names one action ID and is meant to be passed to a NavController. The baseBilling actions take
 * no arguments, so they are plain ActionOnlyNavDirections. The dialog and billing-view actions
 * delegate to NavGraphDirections, which the whole graph shares. The private constructor leaves the
 * companion functions as the only way in.
 */
package com.eltevio.emoji.billing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class BaseBillingDirections private constructor() {
  companion object {
    fun actionBaseBillingToOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_baseBilling_to_optionsFragment)

    fun actionBaseBillingToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_baseBilling_to_mainFragment)

    fun actionBaseBillingToMoreOptionsIAP(): NavDirections =
        ActionOnlyNavDirections(R.id.action_baseBilling_to_moreOptionsIAP)

    fun actionBaseBillingToWelcomeFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_baseBilling_to_welcomeFragment2)

    fun actionBaseBillingToMainFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_baseBilling_to_mainFragment2)

    fun actionBaseBillingToGifFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_baseBilling_to_gifFragment)

    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * The optional labels default to null and are passed to NavGraphDirections unchanged.
     */
    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
        positiveLabel, negativeLabel)

    /**
     * The parameter order differs from showConfirmAction: message and contentMessage come before
     * the optional title.
     */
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
}
