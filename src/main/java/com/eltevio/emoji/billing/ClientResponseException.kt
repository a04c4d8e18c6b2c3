/*
 * Signals a billing response failure, and its integer code must always be given.
 */
package com.eltevio.emoji.billing

class ClientResponseException(val code: Int) : Exception()
