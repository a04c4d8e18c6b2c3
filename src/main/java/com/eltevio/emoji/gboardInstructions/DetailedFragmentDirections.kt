/*
 * Supplies NavDirections for leaving the detailed-instructions screen. There is one argument-free
 * action back to the options screen, plus the graph-wide dialog and billing actions forwarded from
 * NavGraphDirections. No method keeps any state, and each call returns a new directions object, so
 * they can be called in any order.
 */
package com.eltevio.emoji.gboardInstructions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

/**
 * The private constructor leaves the companion methods as the only way in.
 */
class DetailedFragmentDirections private constructor() {
    companion object {
        fun actionDetailedFragmentToOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_detailedFragment_to_optionsFragment)
        
        fun showErrorAction(
            title: String,
            message: String
        ): NavDirections = NavGraphDirections.showErrorAction(
                title,
                message
        )
        
        fun showConfirmAction(
            requestKey: String,
            title: String,
            message: String,
            positiveLabel: String? = null,
            negativeLabel: String? = null
        ): NavDirections = NavGraphDirections.showConfirmAction(
                requestKey,
                title,
                message,
                positiveLabel,
                negativeLabel
        )
        
        /**
         * Here message comes before contentMessage and title is optional, unlike in
         * showConfirmAction, so positional callers must follow this order.
         */
        fun showCheckableConfirmDialog(
            requestKey: String,
            message: String,
            contentMessage: String,
            title: String? = null,
            positiveLabel: String? = null,
            negativeLabel: String? = null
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
