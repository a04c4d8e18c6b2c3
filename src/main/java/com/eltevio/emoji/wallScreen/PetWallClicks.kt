/*
 * Callback that reports which wall item position the user liked.
 */
package com.eltevio.emoji.wallScreen

interface PetWallClicks {
    fun OnLikedItem(position: Int)
}
