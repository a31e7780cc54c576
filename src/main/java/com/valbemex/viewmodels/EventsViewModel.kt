package com.valbemex.viewmodels

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbemex.models.EventData
import com.valbemex.repository.CopilotRepository
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val repository: CopilotRepository,
    private val sharedPreferences: SharedPreferences,
    @ApplicationContext private val context: Context
) : ViewModel() {

    // StateFlow to hold the fetched events data
    private val _eventsData = MutableStateFlow<List<EventData>?>(null)
    val eventsData: StateFlow<List<EventData>?> = _eventsData

    // LiveData to hold the currently selected event ID
    private val _selectedEventId = MutableLiveData<Int?>()
    val selectedEventId: LiveData<Int?> = _selectedEventId

    // Last time the events were fetched (epoch time in milliseconds)
    private var lastFetchTime = 0L

    init {
        // Retrieve the last saved event ID from SharedPreferences
        val savedEventId = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            .getInt("eventID", -1)
        _selectedEventId.value = savedEventId
    }

    /**
     * Updates the selected event ID and saves it to SharedPreferences.
     */
    fun selectedEvent(eventId: Int) {
        // Updates the LiveData and the "AppPrefs" file; apply() writes to disk asynchronously.
        _selectedEventId.value = eventId

        // Save the new event ID in SharedPreferences
        val editor = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
        editor.putInt("eventID", eventId)
        editor.apply()
    }

    /**
     * Fetches events for the given team ID and performs additional processing
     * to determine the current or closest event.
     */
    fun loadEventsWithCurrentEvent(teamID: Int, token: String) {
        viewModelScope.launch {
            val currentTime = System.currentTimeMillis()
            // Calls less than 6 ms after the last accepted one return without fetching; the time
            // is recorded before the request, so failed requests count too.
            if (currentTime - lastFetchTime < 6L) return@launch
            lastFetchTime = currentTime

            val response = try {
                repository.getCopilotEvents(teamID, token)
            } catch (e: IOException) {
                Log.e("EventsViewModel", "An error occurred: ${e.localizedMessage}")
                return@launch
            }
            if (response.isSuccessful) {
                // A successful response with no body is treated as an empty list.
                val events = response.body() ?: emptyList()
                _eventsData.value = events

                // Store fetched events in SharedPreferences
                storeEvents(events)

                val previousEventId = sharedPreferences.getInt("eventID", -1)
                // A stored ID above 0 is kept; -1 (absent) or 0 (nothing found earlier) leads to
                // picking the closest event.
                if (previousEventId > 0) {
                    _selectedEventId.postValue(previousEventId)
                } else {
                    val currentEvent = findClosestEvent(events)
                    // Stores 0 when no event is found, so the next load sees 0 and picks again.
                    sharedPreferences.edit().putInt("eventID", currentEvent).apply()
                    _selectedEventId.postValue(currentEvent)
                }
            } else {
                Log.e("EventsViewModel", "Failed to load events: ${response.errorBody()?.string()}")
            }
        }
    }

    /**
     * Serializes the list of events to JSON and saves it to SharedPreferences.
     */
    private fun storeEvents(events: List<EventData>) {
        val editor = sharedPreferences.edit()
        val eventsJson = Gson().toJson(events)
        editor.putString("userEvents", eventsJson)
        editor.apply()
    }

    /**
     * Finds the event closest to today in Mexico City: the nearest upcoming one,
     * otherwise the most recent past one. Returns 0 when there is none.
     */
    private fun findClosestEvent(events: List<EventData>): Int {
        // Parsing and today's midnight both use Mexico City time, so both sides of the comparison
        // are in the same zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("America/Mexico_City")
        }

        // Get today's date at midnight in Mexico City
        val todayCalendar = Calendar.getInstance(TimeZone.getTimeZone("America/Mexico_City")).apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val today = todayCalendar.time

        val eventsWithDates = events.mapNotNull { event ->
            val eventDate = dateFormat.parse(event.date)
            eventDate?.let { event to it }
        }

        // Comparing against midnight makes every event today count as upcoming, even one at 09:00
        // checked at 18:00.
        val futureEvents = eventsWithDates.filter { it.second >= today }
        val pastEvents = eventsWithDates.filter { it.second < today }

        val closestFutureEvent = futureEvents.minByOrNull { it.second.time - today.time }?.first
        // Past differences are negative, so the maximum is the latest past event; for example, −1
        // day beats −3 days.
        val closestPastEvent = pastEvents.maxByOrNull { it.second.time - today.time }?.first

        return closestFutureEvent?.id ?: closestPastEvent?.id ?: 0
    }
}
