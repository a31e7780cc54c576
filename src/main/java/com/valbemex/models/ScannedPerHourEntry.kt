/*
 * Pairs an hour string with the integer quantity recorded for it.
 */
package com.valbemex.models

data class ScannedPerHourEntry(
    val hour: String,
    val quantity: Int
)
