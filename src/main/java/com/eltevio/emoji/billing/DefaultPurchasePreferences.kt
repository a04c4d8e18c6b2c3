/*
 * Implements PurchasePreferences by logging each value at debug level, then storing it under the
 * given key through ApplicationHelper's shared-preference writer.
 */
package com.eltevio.emoji.billing

import android.content.Context
import android.util.Log

import com.eltevio.emoji.utils.ApplicationHelper

class DefaultPurchasePreferences(
    private val context: Context
) : PurchasePreferences {

    override suspend fun update(key: String, value: String) {
        // Only the value is logged, not the key.
        log("update: $value")
        ApplicationHelper.writeDataSharedPreference(context, key, value)
    }

    private fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "PurchasePreferences"
    }
}
