/*
 * Declares a single suspending write of a string value under a string key.
 */
package com.eltevio.emoji.billing

interface PurchasePreferences {
  suspend fun update(key: String, value: String)
}
