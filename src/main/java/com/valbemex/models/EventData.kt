/*
 * Holds one event's details; every field except id, name and date may be null.
 */
package com.valbemex.models

data class EventData(
    val id: Int,
    val name: String,
    val dateless: Int?,
    val seasonID: Int?,
    val date: String,
    val teamID: Int?,
    val venueID: Int?,
    val capacity: Int?,
    val eventTypeID: Int?
)
