/*
 * Holds a quantity, name and color string, with capacity and price allowed to be null.
 */
package com.valbemex.models

data class ZoneScanned(
    val quantity: Int,
    val capacity: Int?,
    val name: String,
    val color: String,
    val price: Double?
)
