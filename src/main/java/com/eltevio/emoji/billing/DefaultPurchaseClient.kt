/*
 * Wraps a Play Billing async client behind PurchaseClient and keeps owned purchases mirrored in
 * PurchasePreferences. The client exists only between onActivityStart and onActivityStop, and
 * every operation fetches it through provideClient. A purchase queries product details, launches
 * the billing flow, checks that the result is PURCHASED, writes the preference key, then
 * acknowledges a subscription or consumes a product. A restore resets the keys of one kind to
 * "none", then writes a key for each owned purchase. Thrown exceptions are turned into ClientError
 * values by toLocalError.
 */
package com.eltevio.emoji.billing

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.eltevio.emoji.billing.PurchaseClient.ClientError
import com.eltevio.emoji.utils.ActionResult
import com.eltevio.emoji.utils.ActivityLifecycleAware
import com.eltevio.emoji.utils.Constants
import java.net.ConnectException

class DefaultPurchaseClient(private val preferences: PurchasePreferences) : PurchaseClient,
    ActivityLifecycleAware {

    /**
     * Null outside the start/stop window; provideClient throws while it is null, so calls made
     * then fail.
     */
    private var asyncClient: BillingAsyncClient? = null

    override fun onActivityStart(activity: FragmentActivity) {
        log("onActivityStart")
        // Each start builds a new client bound to this activity; only onActivityStop disconnects
        // one.
        asyncClient = BillingAsyncClient(activity)
    }

    override fun onActivityStop() {
        log("onActivityStop")
        asyncClient?.disconnect()
        asyncClient = null
    }

    /**
     * Asks for details of every subscription sku in one query; any exception becomes a Failure via
     * toLocalError.
     */
    override suspend fun getAvailableSubscriptions(): ActionResult<List<ProductDetails>, ClientError> = kotlin.runCatching {
        val client = provideClient()
        val skuIdents = AppPurchase.Subscription.entities().map { it.sku }
        client.getDetails(BillingClient.ProductType.SUBS, skuIdents)
    }.fold(
        onSuccess = { ActionResult.Success(it) },
        onFailure = { ActionResult.Failure(toLocalError(it)) }
    )

    override suspend fun getAvailableProducts(): ActionResult<List<ProductDetails>, ClientError> = kotlin.runCatching {
        val client = provideClient()
        val skuIdents = AppPurchase.Product.entities().map { it.sku }
        client.getDetails(BillingClient.ProductType.INAPP, skuIdents)
    }.fold(
        onSuccess = { ActionResult.Success(it) },
        onFailure = { ActionResult.Failure(toLocalError(it)) }
    )

    /**
     * Both history helpers catch their own errors, so only a missing client reaches getOrElse; the
     * mapped error is printed, and the method returns Unit either way.
     */
    override suspend fun updatePurchasesHistory() {
        kotlin.runCatching {
            log("updatePurchasesHistory")
            val client = provideClient()
            updateProductsHistory(client)
            updateSubscriptionHistory(client)
        }.getOrElse {
            toLocalError(it)
        }
    }

    /**
     * The restore helpers swallow their own errors, so a Failure here comes from provideClient;
     * products are restored before subscriptions.
     */
    override suspend fun restorePurchases(): ActionResult<Unit, ClientError> = kotlin.runCatching {
        log("restoreAllPurchases")
        val client = provideClient()
        restoreProducts(client)
        restoreSubscription(client)
    }.fold(
        onSuccess = { ActionResult.Success(Unit) },
        onFailure = { ActionResult.Failure(toLocalError(it)) }
    )

    /**
     * The when needs no else because it covers both AppPurchase kinds.
     */
    override suspend fun purchase(purchase: AppPurchase) = when (purchase) {
        is AppPurchase.Product -> purchaseProduct(purchase)
        is AppPurchase.Subscription -> purchaseSubscription(purchase)
    }

    private suspend fun purchaseSubscription(subscription: AppPurchase.Subscription): ActionResult<Unit, ClientError> =
        kotlin.runCatching {
            log("purchaseSubscription")
            val client = provideClient()
            // When the feature is unsupported, the lambda throws UnSupportedOperationException
            // before require builds a message, so the caller sees NotSupported.
            require(client.isFeatureSupport(BillingClient.FeatureType.SUBSCRIPTIONS)) {
                throw UnSupportedOperationException()
            }
            // A `return` inside runCatching leaves the whole function and skips fold: a failed
            // detail query is passed on unchanged, and a sku missing from the details gives
            // Unavailable.
            val details = when (val result = getAvailableSubscriptions()) {
                is ActionResult.Failure -> return ActionResult.Failure(result.error)
                is ActionResult.Success -> result.value
            }.find { it.productId == subscription.sku } ?: return ActionResult.Failure(
                ClientError.Unavailable
            )
            val purchase = purchaseSubscription(client, details)
            // Any state other than PURCHASED, for example pending, stores nothing and skips
            // acknowledgement.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                return ActionResult.Failure(ClientError.Unknown())
            }
            // The key is written before acknowledgement, so if acknowledgePurchase throws, the key
            // stays set while the call reports Failure.
            val key = subscription.toPreferenceKey()
            preferences.update(key, key)
            client.acknowledgePurchase(purchase)

        }.fold(
            onSuccess = { ActionResult.Success(Unit) },
            onFailure = {
                log("purchaseSubscription: Failure")
                ActionResult.Failure(toLocalError(it))
            }
        )


    /**
     * Only the first owned subscription is considered: if there is one, the flow runs as a
     * replacement using its token and a mode from replaceMode; otherwise it runs as a plain
     * purchase.
     */
    private suspend fun purchaseSubscription(
        client: BillingAsyncClient,
        productDetails: ProductDetails
    ): Purchase {
        log("purchaseSubscription")
        val activeSubscription = client.getPurchases(BillingClient.ProductType.SUBS).firstOrNull()
        val purchases = if (activeSubscription != null) {
            val oldSubscriptionId = activeSubscription.products.first()
            val newSubscriptionId = productDetails.productId
            // Example: owned Month sku and new Annual sku give CHARGE_PRORATED_PRICE; buying the
            // owned sku again gives -1, which throws and maps to NotSupported.
            val replaceMode = newSubscriptionId.replaceMode(oldSubscriptionId)
            client.launchSubscriptionPurchaseFlow(
                productDetails,
                activeSubscription.purchaseToken,
                replaceMode
            )
        } else client.launchSubscriptionPurchaseFlow(productDetails)
        // If the flow returns an empty list, first() throws, and toLocalError turns that into
        // Unknown.
        return purchases.first()
    }

    private suspend fun purchaseProduct(product: AppPurchase.Product): ActionResult<Unit, ClientError> = kotlin.runCatching {
        log("purchaseProduct")
        val client = provideClient()
        val details = when (val result = getAvailableProducts()) {
            is ActionResult.Failure -> return ActionResult.Failure(result.error)
            is ActionResult.Success -> result.value
        }.find { it.productId == product.sku } ?: return ActionResult.Failure(
            ClientError.Unavailable
        )

        val purchase = client.launchProductPurchaseFlow(details).first()
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return ActionResult.Failure(ClientError.Unknown())
        }
        val key = product.toPreferenceKey()

        // Owning a product therefore leaves every subscription key at "none".
        resetSubscriptionPreferences() // Clear all subscription keys before storing the product
        preferences.update(key, key)
        // Consuming, unlike acknowledging, lets the same in-app product be bought again.
        client.consumePurchase(purchase)
    }.fold(
        onSuccess = { ActionResult.Success(Unit) },
        onFailure = { ActionResult.Failure(toLocalError(it)) }
    )

    /**
     * ConnectException is none of the types toLocalError checks, so a missing client surfaces as
     * Unknown.
     */
    private fun provideClient(): BillingAsyncClient = asyncClient ?: throw ConnectException()

    /**
     * Resetting first clears a subscription that has lapsed; errors are only printed, so
     * restorePurchases still reports Success.
     */
    private suspend fun restoreSubscription(client: BillingAsyncClient) = kotlin.runCatching {
        log("restoreSubscription")
        resetSubscriptionPreferences()
        val purchases = client.getPurchases(BillingClient.ProductType.SUBS)
        if (purchases.isNotEmpty()) {
            updatePreferences(purchases)
        } else log("restoreSubscription: Missing purchased subscriptions")
    }.getOrElse {
        log("restoreSubscription: Failure")
        it.printStackTrace()
    }

    private suspend fun restoreProducts(client: BillingAsyncClient) = kotlin.runCatching {
        log("restoreProducts")
        resetProductPreferences()
        val purchases = client.getPurchases(BillingClient.ProductType.INAPP)

        if (purchases.isNotEmpty()) {
            updatePreferences(purchases)
        } else log("restoreSubscription: Missing purchased products")
    }.getOrElse {
        log("restoreProducts: Failure")
        it.printStackTrace()
    }

    /**
     * History is only logged; neither history helper changes preferences.
     */
    private suspend fun updateSubscriptionHistory(client: BillingAsyncClient) =
        kotlin.runCatching {
            val subscriptionHistory = client.getPurchaseHistory(BillingClient.ProductType.SUBS)
            if (subscriptionHistory.isNotEmpty()) {
                log("updateSubscriptionHistory: ${subscriptionHistory.joinToString("\n")}")
            }
        }.getOrElse { it.printStackTrace() }

    private suspend fun updateProductsHistory(client: BillingAsyncClient) = kotlin.runCatching {
        val productHistory = client.getPurchaseHistory(BillingClient.ProductType.INAPP)
        if (productHistory.isNotEmpty()) {
            log("updateProductsHistory: ${productHistory.joinToString("\n")}")
        }
    }.getOrElse { it.printStackTrace() }

    /**
     * Keeps only PURCHASED records and expands each one into its product ids; mapNotNull drops ids
     * that match no known sku; each key is stored with itself as its value, as in the purchase
     * paths.
     */
    private suspend fun updatePreferences(records: List<Purchase>) {
        records
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .flatMap { it.products }
            .mapNotNull { it.toAppPurchase() }
            .map { it.toPreferenceKey() }
            .forEach { preferences.update(it, it) }
    }

    /**
     * "none" marks a key as not owned, the counterpart of update(key, key).
     */
    private suspend fun resetSubscriptionPreferences() = AppPurchase.Subscription
        .entities()
        .map { it.toPreferenceKey() }
        .forEach { preferences.update(it, "none") }

    private suspend fun resetProductPreferences() = AppPurchase.Product
        .entities()
        .map { it.toPreferenceKey() }
        .forEach { preferences.update(it, "none") }

    /**
     * The receiver is the new product id; a negative mode becomes UnSupportedOperationException.
     */
    private fun String.replaceMode(activeProductId: String): Int {
        val replacementMode = provideReplacementMode(this, activeProductId)
        require(replacementMode >= 0) { throw UnSupportedOperationException() }
        return replacementMode
    }

    /**
     * Pairs are (active, new): moving to a longer period charges a prorated price, moving to a
     * shorter one uses time proration, and any other pair, including the same sku, gives -1.
     */
    private fun provideReplacementMode(
        newProductId: String, activeProductId: String
    ): Int = when (activeProductId to newProductId) {
        AppPurchase.Subscription.Month.sku to AppPurchase.Subscription.SixMonth.sku,
        AppPurchase.Subscription.Month.sku to AppPurchase.Subscription.Annual.sku,
        AppPurchase.Subscription.SixMonth.sku to AppPurchase.Subscription.Annual.sku,
        -> BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE

        AppPurchase.Subscription.SixMonth.sku to AppPurchase.Subscription.Month.sku,
        AppPurchase.Subscription.Annual.sku to AppPurchase.Subscription.SixMonth.sku,
        AppPurchase.Subscription.Annual.sku to AppPurchase.Subscription.Month.sku,
        -> BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION

        else -> -1
    }

    /**
     * Maps Play Billing response codes into ClientError groups; any code not listed becomes
     * Service.
     */
    private fun parseErrorCode(code: Int) = when (code) {
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
        -> ClientError.NotSupported
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        -> ClientError.Connection
        BillingClient.BillingResponseCode.USER_CANCELED -> ClientError.Canceled
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> ClientError.Unavailable
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ClientError.AlreadyOwned
        else -> ClientError.Service
    }

    private fun log(message: String) {
        Log.d(TAG, message)
    }

    /**
     * Always prints the stack trace; a ClientResponseException carries a billing code for
     * parseErrorCode, and any unmatched throwable is wrapped in Unknown.
     */
    private fun toLocalError(throwable: Throwable): ClientError {
        throwable.printStackTrace()
        return when (throwable) {
            is ClientConnectionException -> ClientError.Connection
            is UnSupportedOperationException -> ClientError.NotSupported
            is ClientResponseException -> parseErrorCode(throwable.code)
            else -> ClientError.Unknown(throwable)
        }
    }

    /**
     * Searches all entities linearly and returns null for an unknown id.
     */
    private fun String.toAppPurchase() = AppPurchase.entities().find { this == it.sku }

    /**
     * The when has no else, so a new AppPurchase case won't compile until it gets a key here.
     */
    private fun AppPurchase.toPreferenceKey(): String = when (this) {
        AppPurchase.Subscription.Annual -> Constants.SUB_ONE_YEAR
        AppPurchase.Subscription.Month -> Constants.SUB_ONE_MONTH
        AppPurchase.Subscription.SixMonth -> Constants.SUB_SIX_MONTH
        AppPurchase.Product.AllEmojiPack -> Constants.IAP_All_EMOJY_PACK
        AppPurchase.Product.AnimPack -> Constants.IAP_GIF_PACK
        AppPurchase.Product.FortyEmojiPack -> Constants.IAP_FORTY_PACK
        AppPurchase.Product.FortySixEmojiPack -> Constants.IAP_FORTY_SIX_PACK
    }

    /**
     * Thrown when subscriptions are unsupported or a replacement pair is unknown; toLocalError
     * maps it to NotSupported.
     */
    class UnSupportedOperationException : Exception()

    companion object {
        private const val TAG = "PurchaseClient"
    }
}
