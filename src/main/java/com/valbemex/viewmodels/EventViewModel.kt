package com.valbemex.viewmodels

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.valbemex.models.EventData

class EventViewModel(
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    // Lista de eventos para mostrar en la UI
    private val _events = mutableStateListOf<EventData>()
    val events: List<EventData> get() = _events

    // Evento seleccionado por su eventID
    private val _selectedEvent: MutableState<EventData?> = mutableStateOf(null)
    val selectedEvent: State<EventData?> get() = _selectedEvent

    // Referencia fuerte al listener; SharedPreferences solo guarda referencias débiles
    private lateinit var eventIdListener: SharedPreferences.OnSharedPreferenceChangeListener

    /**
     * Events must load first, or the saved eventID would be looked up in an empty list.
     */
    init {
        // Carga inicial de eventos desde SharedPreferences
        loadEvents()
        observeSelectedEventId()
    }

    // Carga la lista de eventos desde SharedPreferences
    fun loadEvents() {
        // Clearing first makes each call replace the list instead of appending duplicates.
        _events.clear()
        _events.addAll(loadEventsFromSharedPreferences(sharedPreferences))
    }

    // Cambiar el evento seleccionado cuando la eventID cambia
    fun selectEventById(eventId: Int) {
        // Selection is recomputed only here, so reloading events does not refresh it.
        _selectedEvent.value = findEventById(_events, eventId)
    }

    // Observa el eventID y actualiza cuando hay cambios
    private fun observeSelectedEventId() {
        // Applies the stored ID once at start; -1 stands in when the key is absent.
        selectEventById(sharedPreferences.getInt("eventID", -1))
        eventIdListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "eventID") {
                // The key may be null when preferences are cleared, which this check ignores.
                selectEventById(sharedPreferences.getInt(key, -1))
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(eventIdListener)
    }
}
