/*
 * Pairs an event name with its date, which is kept as a plain String.
 */
package com.valbemex.models

data class Event(
    val date: String,
    val eventName: String,
)
