package com.valbemex.models

/**
 * Body of the login POST; username is the email typed on the Login screen.
 */
data class LoginRequest(
    val username: String,
    val password: String
)
