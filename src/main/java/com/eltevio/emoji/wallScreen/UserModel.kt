/*
 * Data class describing a user with name, email, image URL and admin flag.
 */
package com.eltevio.emoji.wallScreen

data class UserModel(
    var name: String,
    var email: String,
    var image_url: String,
    var admin: Boolean?
)
