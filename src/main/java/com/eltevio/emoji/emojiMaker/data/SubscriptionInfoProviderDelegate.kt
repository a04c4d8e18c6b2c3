/*
 * Answers the domain's subscription question by passing the stored Android context to
 * ApplicationHelper.checkIfSubscribed on each call.
 */
package com.eltevio.emoji.emojiMaker.data

import android.content.Context

import com.eltevio.emoji.emojiMaker.domain.SubscriptionInfoProvider
import com.eltevio.emoji.utils.ApplicationHelper

class SubscriptionInfoProviderDelegate(private val context: Context) : SubscriptionInfoProvider {
    override fun isSubscribed(): Boolean {
        return ApplicationHelper.checkIfSubscribed(context)
    }
}
