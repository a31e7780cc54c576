/*
 * Holds a float amount together with an integer count of tickets.
 */
package com.valbemex.models

data class Online(
    val amount: Float,
    val tickets: Int
)
