/*
 * Builds the navigation directions the adjust screen hands to a NavController. The emoji list
 * action is built here from its own id. The others pass through to the shared NavGraphDirections
 * for the error, confirm, checkable confirm and billing destinations. All of them live in the
 * companion, and the private constructor prevents instances.
 */
package com.eltevio.emoji.emojiMaker.presenter.adjust

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class EmojiAdjustFragmentDirections private constructor() {
    companion object {
        fun emojiListViewAction(): NavDirections =
            ActionOnlyNavDirections(R.id.emojiListViewAction)

        fun showErrorAction(title: String, message: String): NavDirections =
            NavGraphDirections.showErrorAction(title, message)

        /**
         * Null labels are passed through unchanged, so the receiving dialog decides what text to
         * show for them.
         */
        fun showConfirmAction(
            requestKey: String,
            title: String,
            message: String,
            positiveLabel: String? = null,
            negativeLabel: String? = null,
        ): NavDirections = NavGraphDirections.showConfirmAction(
            requestKey,
            title,
            message,
            positiveLabel,
            negativeLabel
        )

        /**
         * Argument order differs from the other helpers: message and contentMessage come before
         * the optional title, the same required-then-optional order as
         * CheckableConfirmDialogFragmentArgs.
         */
        fun showCheckableConfirmDialog(
            requestKey: String,
            message: String,
            contentMessage: String,
            title: String? = null,
            positiveLabel: String? = null,
            negativeLabel: String? = null,
        ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(
            requestKey,
            message,
            contentMessage,
            title,
            positiveLabel,
            negativeLabel
        )

        fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
    }
}
