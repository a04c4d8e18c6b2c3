/*
 * Declares the suspending billing operations. Each one returns an ActionResult whose failure side
 * is a ClientError, except updatePurchasesHistory, which returns nothing.
 */
package com.eltevio.emoji.billing

import com.android.billingclient.api.ProductDetails
import com.eltevio.emoji.utils.ActionResult

interface PurchaseClient {
    sealed class ClientError {
        object Connection : ClientError()
        object Service : ClientError()
        object Unavailable : ClientError()
        object NotSupported : ClientError()
        object AlreadyOwned: ClientError()
        object Canceled: ClientError()
        /**
         * This is the only error that carries data; its throwable is optional and defaults to
         * null.
         */
        data class Unknown(val throwable: Throwable? = null) : ClientError()
    }

    suspend fun getAvailableProducts(): ActionResult<List<ProductDetails>, ClientError>
    suspend fun getAvailableSubscriptions(): ActionResult<List<ProductDetails>, ClientError>

    suspend fun purchase(
        purchase: AppPurchase
    ): ActionResult<Unit, ClientError>

    suspend fun restorePurchases(): ActionResult<Unit, ClientError>

    suspend fun updatePurchasesHistory()
}
