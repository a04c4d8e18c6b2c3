/*
 * Exposes graph-level navigation actions for error, confirm, checkable-confirm and billing
 * destinations. Each function forwards its arguments unchanged to NavGraphDirections.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import androidx.navigation.NavDirections

import com.eltevio.emoji.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class ErrorDialogFragmentDirections private constructor() {
    companion object {
        fun showErrorAction(title: String, message: String): NavDirections =
            NavGraphDirections.showErrorAction(title, message)

        /**
         * Omitted button labels are forwarded as null.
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
         * contentMessage. Positional calls must follow this order.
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

        fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
    }
}
