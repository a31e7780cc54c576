/*
 * Fetches a team's events, publishes them in eventsData, caches them as JSON under "userEvents",
 * and stores under "eventID" the id of the event whose date is nearest to now. Each call runs in
 * one coroutine, so the list, the cache and the chosen id are written in that order. Any exception
 * stops the remaining steps and is only logged.
 */
package com.valbemex.viewmodels

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbemex.models.EventData
import com.valbemex.repository.CopilotRepository
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NewEventsViewModel @Inject constructor(
    private val repository: CopilotRepository,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    private val _eventsData = MutableStateFlow<List<EventData>?>(null)
    val eventsData: StateFlow<List<EventData>?> = _eventsData

    fun loadEventsWithClosestEvent(teamID: Int, token: String) {
        viewModelScope.launch {
            try {
                val response = repository.getCopilotEvents(teamID, token)
                if (response.isSuccessful) {
                    // A successful response with no body counts as an empty list, which makes
                    // findClosestEvent store eventID 0.
                    val events = response.body() ?: emptyList()
                    _eventsData.value = events
                    storeEvents(events)

                    val closestEventId = findClosestEvent(events)
                    sharedPreferences.edit()
                        .putInt("eventID", closestEventId)
                        .apply()
                } else {
                    Log.e("NewEvents", "Error loading events: ${response.errorBody()?.string()}")
                }
            } catch (e: Exception) {
                Log.e("NewEvents", "An error occurred: ${e.localizedMessage}")
            }
        }
    }

    private fun storeEvents(events: List<EventData>) {
        val json = Gson().toJson(events)
        sharedPreferences.edit {
            putString("userEvents", json)
        }
    }

    private fun findClosestEvent(events: List<EventData>): Int {
        // Distance is absolute, so past and future events compete equally: at 12:00, events at
        // 10:00 and 15:00 are 2 and 3 hours away and the 10:00 one wins; an empty list gives 0.
        return events.minByOrNull {
            val eventDate = parseDate(it.date)
            abs(eventDate - System.currentTimeMillis())
        }?.id ?: 0
    }

    // Helper method to parse the event date into milliseconds since epoch
    private fun parseDate(dateStr: String): Long {
        // Event dates come as "yyyy-MM-dd HH:mm", read as Mexico City local time.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("America/Mexico_City")
        }
        // A string that does not match the pattern makes parse throw ParseException. That ends
        // loadEventsWithClosestEvent after the events were already published and stored, leaving
        // eventID unchanged.
        return sdf.parse(dateStr)?.time ?: 0L
    }
}
