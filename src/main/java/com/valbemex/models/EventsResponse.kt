/*
 * Wraps a list of EventData records so they travel as one value.
 */
package com.valbemex.models

data class EventsResponse(
    val events: List<EventData>
)
