/*
 * Contract for screens that handle a back press and return a Boolean result.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

interface BackPressListener {
    fun onBackPressed(): Boolean
}
