package com.eltevio.emoji.emojiMaker.domain

/**
 * Not suspending, so implementations must answer without waiting on a coroutine.
 */
interface SubscriptionInfoProvider {
    fun isSubscribed(): Boolean
}
