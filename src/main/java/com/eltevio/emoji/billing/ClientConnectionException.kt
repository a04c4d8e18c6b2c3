/*
 * Signals a billing connection failure and carries an integer code that defaults to 0.
 */
package com.eltevio.emoji.billing

class ClientConnectionException(val code: Int = 0) : Exception()
