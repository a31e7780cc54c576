/*
 * Holds an event's id, name and date with its amount and tickets; id may be null.
 */
package com.valbemex.models

data class PreviousEventData(
    val id: Int?,
    val name: String,
    val date: String,
    val amount: Float,
    val tickets: Int
)
