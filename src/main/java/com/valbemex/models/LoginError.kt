/*
 * Pairs a numeric error code with the matching error message text.
 */
package com.valbemex.models

data class LoginError(val errorCode: Int, val error: String)
