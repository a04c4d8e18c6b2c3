/*
 * Wraps Google Play Billing's callback-based BillingClient in suspend functions, so callers can
 * connect, query products and purchases, run purchase flows, and acknowledge or consume purchases
 * in sequence. Each query and purchase flow first calls validateConnection. If the client is not
 * ready, that starts a connection through connect and throws ClientConnectionException if the
 * client is still not ready afterwards. Callback answers resume the waiting coroutine, and any
 * response code other than OK becomes a ClientResponseException carrying that code. Purchase flows
 * launch the billing UI and then wait in getResult on purchaseChannel, the one piece of shared
 * state, into which the client's purchase listener sends its next update.
 */
package com.eltevio.emoji.billing

import android.app.Activity
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel

/**
 * Plain String aliases that only label parameters; no validation is attached, so any string
 * reaches the billing client unchanged.
 */
private typealias FeatureType = String
private typealias ProductType = String
private typealias ProductId = String

/**
 * The activity is used to build the client, launch billing flows and show the disconnect toast.
 */
class BillingAsyncClient(internal val activity: Activity) {

    companion object {
        private const val TAG = "BillingAsyncClient"
    }

    /**
     * Non-null only while getResult is waiting for a purchase update; at all other times the
     * listener has nowhere to send and the update is dropped.
     */
    private var purchaseChannel: Channel<PurchaseResult>? = null

    /**
     * The listener receives the outcome of every launched billing flow. Because pending purchases
     * are enabled, delivered purchases may be in the PENDING state, which acknowledgePurchase
     * rejects.
     */
    private var billingClient: BillingClient =
        BillingClient.newBuilder(activity)
            .setListener { result, list ->
                Log.d(TAG, ": ")
                // getResult creates a rendezvous Channel, so trySend succeeds only while a
                // receiver is suspended in receive. It never blocks the listener; a failed send is
                // ignored.
                purchaseChannel?.trySend(PurchaseResult(result, list))
            }
            .enablePendingPurchases()
            .build()

    fun isConnected(): Boolean {
        return billingClient.isReady
    }

    /**
     * Resumes true when the client is ready. It resumes false if the service disconnects before
     * setup finishes, and throws ClientResponseException when setup reports a non-OK code.
     */
    suspend fun connect(): Boolean = suspendCancellableCoroutine { continuation ->
        if (isConnected()) {
            Log.d(TAG, "Already connected")
            continuation.resume(true)
            return@suspendCancellableCoroutine
        }
        Log.d(TAG, "connect: Start connection")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Log.d(TAG, "onBillingSetupFinished: $result")
                // The listener can fire after the caller was cancelled or already resumed, for
                // example a later disconnect. Resuming twice would throw, so inactive
                // continuations are skipped.
                if (!continuation.isActive) return
                if (result.isFailed()) {
                    continuation.resumeWithException(
                        ClientResponseException(result.responseCode)
                    )
                } else {
                    continuation.resume(true)
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: ")

                Toast.makeText(
                    activity,
                    "In-app billing service is unavailable, please upgrade Android Market/Play " +
                            "to version >= 3.9.16",
                    Toast.LENGTH_SHORT
                ).show()

                // A disconnect arriving after a successful setup only shows the toast, since the
                // continuation was already resumed.
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        })
    }

    /**
     * Only an OK response counts as supported. Any other code, including an error, yields false
     * rather than an exception.
     */
    suspend fun isFeatureSupport(featureType: FeatureType): Boolean {
        validateConnection()
        val featureSupported = billingClient.isFeatureSupported(featureType)
        return featureSupported.isSuccess()
    }

    suspend fun getDetails(
        productType: ProductType,
        productIds: List<ProductId>
    ): List<ProductDetails> {
        validateConnection()
        return suspendCoroutine { continuation ->
            Log.d(TAG, "getDetails: ...")

            // Every id is paired with the same productType, so one call queries products of a
            // single type only.
            val productList = productIds.map { productId ->
                Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            }

            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { result, productDetails ->
                Log.d(TAG, "getDetails: result $result")
                if (result.isFailed()) {
                    continuation.resumeWithException(ClientResponseException(result.responseCode))
                } else {
                    continuation.resume(productDetails)
                }
            }
        }
    }

    suspend fun getPurchases(productType: ProductType): List<Purchase> {
        validateConnection()
        return suspendCoroutine { continuation ->
            Log.d(TAG, "getPurchases:... ")
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build()
            billingClient.queryPurchasesAsync(queryPurchasesParams) { result, purchases ->
                Log.d(TAG, "getPurchases: result $result")
                if (result.isFailed()) {
                    continuation.resumeWithException(ClientResponseException(result.responseCode))
                } else {
                    continuation.resume(purchases)
                }
            }
        }
    }

    suspend fun getPurchaseHistory(productType: ProductType): List<PurchaseHistoryRecord> {
        validateConnection()
        return suspendCoroutine { continuation ->
            Log.d(TAG, "getPurchaseHistory: ...")
            val queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(productType)
                .build()

            billingClient.queryPurchaseHistoryAsync(
                queryPurchaseHistoryParams
            ) { result, records ->
                Log.d(TAG, "getPurchaseHistory: result $result")
                if (result.isFailed()) {
                    continuation.resumeWithException(ClientResponseException(result.responseCode))
                } else {
                    // A null records list from the callback is returned as an empty list.
                    continuation.resume(records.orEmpty())
                }
            }
        }
    }

    /**
     * Launches a flow without an offer token or subscription update, then waits for the listener's
     * result. A non-OK code, such as the user cancelling, becomes ClientResponseException. An OK
     * result with no purchases throws IllegalStateException.
     */
    suspend fun launchProductPurchaseFlow(productDetails: ProductDetails): List<Purchase> {
        validateConnection()
        Log.d(TAG, "launchProductPurchaseFlow: ...")
        val productDetailsParamsList =
            listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)

        // Suspends until the listener delivers the next update. A null here means the wait was
        // interrupted, for example by disconnect cancelling the channel.
        val event = getResult() ?: throw IllegalStateException()

        Log.d(TAG, "launchBillingFlow: event $event")

        val result = event.result
        if (result.isFailed()) {
            throw ClientResponseException(result.responseCode)
        }

        val purchases = event.purchases ?: emptyList()
        if (purchases.isEmpty()) throw IllegalStateException()

        return purchases
    }

    suspend fun launchSubscriptionPurchaseFlow(
        productDetails: ProductDetails
    ): List<Purchase> {
        Log.d(TAG, "launchSubscriptionPurchaseFlow: ...")
        // Delegates with no update parameters, so the first subscription offer is bought as a new
        // subscription.
        return launchBillingFlow(productDetails)
    }

    /**
     * Replaces the subscription identified by oldPurchaseToken; mode is passed unchanged as the
     * subscription replacement mode.
     */
    suspend fun launchSubscriptionPurchaseFlow(
        newProductDetails: ProductDetails,
        oldPurchaseToken: String,
        mode: Int,
    ): List<Purchase> {
        Log.d(TAG, "launchSubscriptionPurchaseFlow: ...")

        val subscriptionUpdateParams = SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldPurchaseToken)
            .setSubscriptionReplacementMode(mode)
            .build()

        return launchBillingFlow(newProductDetails, subscriptionUpdateParams)
    }

    /**
     * Throws IllegalStateException for any state other than PURCHASED, for example PENDING. An
     * already acknowledged purchase returns without a call to the client.
     */
    suspend fun acknowledgePurchase(purchase: Purchase) {
        Log.d(TAG, "acknowledgePurchase: ...")
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "acknowledgePurchase: purchase state: ${purchase.purchaseState}")
            throw IllegalStateException()
        }

        if (!purchase.isAcknowledged) {
            Log.d(TAG, "acknowledgePurchase: true")
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
    }

    /**
     * Unlike the query methods, this does not call validateConnection, so the client must already
     * be connected.
     */
    suspend fun consumePurchase(purchase: Purchase): ConsumeResult {
        Log.d(TAG, "consumePurchase: ")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        return billingClient.consumePurchase(consumeParams)
    }

    /**
     * Cancelling the channel makes a pending receive in getResult throw. getResult then returns
     * null and the waiting flow throws IllegalStateException.
     */
    fun disconnect() {
        Log.d(TAG, "disconnect: ")
        billingClient.endConnection()
        purchaseChannel?.cancel()
        purchaseChannel = null
    }

    // Waits for the next purchase update delivered by the billing client listener.
    private suspend fun getResult(): PurchaseResult? {
        // Every Throwable, cancellation included, is turned into null. Callers treat null as a
        // failed flow.
        return try {
            // A new channel is created for each wait. The finally block closes it and clears the
            // field, so updates outside this window are dropped.
            purchaseChannel = Channel()
            purchaseChannel?.receive()
        } catch (error: Throwable) {
            null
        } finally {
            purchaseChannel?.close()
            purchaseChannel = null
        }
    }

    private suspend fun launchBillingFlow(
        productDetails: ProductDetails,
        subscriptionUpdateParams: SubscriptionUpdateParams? = null
    ): List<Purchase> {
        validateConnection()
        Log.d(TAG, "launchBillingFlow: ...")
        // Only the first subscription offer is used. For one-time products
        // subscriptionOfferDetails is null, so no offer token is set.
        val offerToken =
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

        val productDetailsParamsList =
            listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .apply { offerToken?.let { setOfferToken(it) } }
                    .build()
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .apply {
                    // Update parameters are present only for the replacement overload. They tell
                    // the client which existing subscription token is being replaced and how.
                    if (subscriptionUpdateParams != null) {
                        setSubscriptionUpdateParams(subscriptionUpdateParams)
                    }
                }
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)

        val event = getResult() ?: throw IllegalStateException()

        Log.d(TAG, "launchBillingFlow: event $event")

        val result = event.result
        if (result.isFailed()) {
            throw ClientResponseException(result.responseCode)
        }

        // A null purchase list is treated like an empty one, and both throw after an OK result.
        val purchases = event.purchases ?: emptyList()
        if (purchases.isEmpty()) throw IllegalStateException()

        return purchases
    }

    private suspend fun validateConnection() {
        Log.d(TAG, "validateConnection: ")
        // Reconnection happens lazily here on each call rather than from the disconnect callback.
        if (!isConnected()) {
            tryToReconnect()
        }
    }

    private suspend fun tryToReconnect() {
        Log.d(TAG, "tryToReconnect: ")
        // connect may return false, or throw ClientResponseException, which propagates unchanged.
        // isReady is then re-checked, so a false result becomes ClientConnectionException.
        connect()
        if (!isConnected()) {
            throw ClientConnectionException()
        }
    }

    /**
     * Both helpers compare only against OK, so every other response code, warnings included,
     * counts as failure.
     */
    private fun BillingResult.isSuccess() = responseCode == BillingClient.BillingResponseCode.OK

    private fun BillingResult.isFailed() = responseCode != BillingClient.BillingResponseCode.OK

    /**
     * Pairs the two listener arguments so they can travel through the channel as one value.
     * purchases stays nullable, matching the listener.
     */
    private data class PurchaseResult(
        val result: BillingResult,
        val purchases: List<Purchase>?
    )
}
