/*
 * Navigation directions for the comments wall screen. One action goes back to the wall fragment,
 * and the rest pass their arguments unchanged to the shared NavGraphDirections factories for
 * error, confirm, checkable confirm and billing dialogs. The private constructor means callers use
 * only the companion functions.
 */
package com.eltevio.emoji.wallScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class CommentsWallFragmentDirections private constructor() {

    companion object {

        /**
         * Carries just the action id, with no arguments.
         */
        fun actionCommentsWallFragmentToWallFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_commentsWallFragment_to_wallFragment)

        fun showErrorAction(title: String, message: String): NavDirections =
            NavGraphDirections.showErrorAction(title, message)

        /**
         * Both labels are optional and default to null.
         */
        fun showConfirmAction(
            requestKey: String,
            title: String,
            message: String,
            positiveLabel: String? = null,
            negativeLabel: String? = null
        ): NavDirections =
            NavGraphDirections.showConfirmAction(
                requestKey,
                title,
                message,
                positiveLabel,
                negativeLabel
            )

        /**
         * Unlike showConfirmAction, title is optional here and comes after message and
         * contentMessage, so positional callers must keep this order.
         */
        fun showCheckableConfirmDialog(
            requestKey: String,
            message: String,
            contentMessage: String,
            title: String? = null,
            positiveLabel: String? = null,
            negativeLabel: String? = null
        ): NavDirections =
            NavGraphDirections.showCheckableConfirmDialog(
                requestKey,
                message,
                contentMessage,
                title,
                positiveLabel,
                negativeLabel
            )

        fun billingViewAction(): NavDirections =
            NavGraphDirections.billingViewAction()
    }
}
