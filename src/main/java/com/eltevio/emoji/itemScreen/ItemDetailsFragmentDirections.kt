/*
 * Provides the NavDirections a details screen navigates with. Three actions carry no arguments and
 * lead to other screens by their action IDs. The other four forward to NavGraphDirections, passing
 * their arguments through unchanged and in the same order.
 */
package com.eltevio.emoji.itemScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

/**
 * The constructor is private and every member sits in the companion, so callers use
 * ItemDetailsFragmentDirections.actionX() and never create an instance.
 */
class ItemDetailsFragmentDirections private constructor() {
    companion object {
        fun actionItemDetailsFragmentToMainFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_itemDetailsFragment_to_mainFragment)

        fun actionItemDetailsFragmentToGifFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_itemDetailsFragment_to_gifFragment)

        fun actionItemDetailsFragmentToFavFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_itemDetailsFragment_to_favFragment)

        fun showErrorAction(title: String, message: String): NavDirections =
                NavGraphDirections.showErrorAction(title, message)

        /**
         * positiveLabel and negativeLabel default to null, so a caller may pass only requestKey,
         * title and message.
         */
        fun showConfirmAction(
            requestKey: String,
            title: String,
            message: String,
            positiveLabel: String? = null,
            negativeLabel: String? = null
        ):
                NavDirections = NavGraphDirections.showConfirmAction(
                        requestKey, title, message, positiveLabel, negativeLabel)

        /**
         * Unlike showConfirmAction, title here is optional and comes after contentMessage, so
         * positional callers must keep this order.
         */
        fun showCheckableConfirmDialog(
            requestKey: String,
            message: String,
            contentMessage: String,
            title: String? = null,
            positiveLabel: String? = null,
            negativeLabel: String? = null
        ):
                NavDirections = NavGraphDirections.showCheckableConfirmDialog(
                        requestKey, message, contentMessage, title, positiveLabel, negativeLabel
                )

        fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
    }
}
