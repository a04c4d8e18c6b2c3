/*
 * Builds NavDirections for leaving the more-options purchase screen. Two actions are local to this
 * destination. The dialog and billing actions are forwarded to the graph-wide NavGraphDirections,
 * so they can also be reached from here.
 */
package com.eltevio.emoji.billing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

/**
 * The constructor is private, so callers use only the companion's functions.
 */
class MoreOptionsIAPDirections private constructor() {
  public companion object {
    public fun actionMoreOptionsIAPToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreOptionsIAP_to_mainFragment)

    public fun actionMoreOptionsIAPToBaseBilling(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreOptionsIAP_to_baseBilling)

    public fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    public
        /**
         * positiveLabel and negativeLabel default to null and are passed through unchanged.
         */
        fun showConfirmAction(
        requestKey: String,
        title: String,
        message: String,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
            positiveLabel, negativeLabel)

    public
        /**
         * title and both labels are optional and are forwarded in the same order to the graph-wide
         * builder.
         */
        fun showCheckableConfirmDialog(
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
