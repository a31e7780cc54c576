/*
 * Reads the stored event list from SharedPreferences as JSON and finds one event by id.
 */
package com.valbemex.viewmodels

import android.content.SharedPreferences
import com.valbemex.models.EventData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun loadEventsFromSharedPreferences(sharedPreferences: SharedPreferences): List<EventData> {
    val gson = Gson()
    // If the key is absent, the default "[]" gives an empty list.
    val eventsJson = sharedPreferences.getString("userEvents", "[]")
    val type = object : TypeToken<List<EventData>>() {}.type
    return gson.fromJson(eventsJson, type)
}

/**
 * Returns the first event with a matching id, or null.
 */
fun findEventById(events: List<EventData>, id: Int): EventData? {
    return events.find { it.id == id }
}
