/*
 * Pairs a box office amount, held as a Float, with a ticket count.
 */
package com.valbemex.models

data class Boxoffice(
    val amount: Float,
    val tickets: Int,
)
