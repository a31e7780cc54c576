package com.valbemex.util

import android.content.SharedPreferences
import com.valbemex.models.EventData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

// Función para formatear números con coma
fun Int.formattedWithCommas(): String {
    // Locale.US fixes comma grouping whatever the device locale, e.g. 1234567 gives "1,234,567".
    val formatter = NumberFormat.getNumberInstance(Locale.US)
    return formatter.format(this)
}

// Función de extensión para formatear la fecha
fun String.formatAsDate(): String {
    // Input must match this pattern exactly; text that cannot be parsed makes parse throw
    // ParseException.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("es", "MX"))
    val date = inputFormat.parse(this) ?: return this // Si es nula, devuelve la original
    val outputFormat = SimpleDateFormat("dd MMM, EEE - HH:mm 'hrs'", Locale("es", "MX"))
    // After splitting on spaces, word 1 is the month and word 2 the weekday; both get a capital
    // first letter.
    return outputFormat.format(date)
        .split(" ")
        .mapIndexed { index, word ->
            if (index == 1 || index == 2) word.capitalizingFirstLetter() else word
        }
        .joinToString(" ")
}

// Función de extensión para formatear la fecha corta
fun String.formatAsShortDate(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("es", "MX"))
    val date = inputFormat.parse(this) ?: return this // Si es nula, devuelve la original
    val outputFormat = SimpleDateFormat("dd MMM", Locale("es", "MX"))
    return outputFormat.format(date)
        .split(" ")
        .mapIndexed { index, word ->
            if (index == 1) word.capitalizingFirstLetter() else word
        }
        .joinToString(" ")
}

//Función de extensión para formatear la fecha de resumen de boletos
fun String.formatAsShortDateWithYear(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("es", "MX"))
    val date = inputFormat.parse(this) ?: return this
    val outputFormat = SimpleDateFormat("dd MMM, yyyy", Locale("es", "MX"))
    return outputFormat.format(date)
        .split(" ")
        .mapIndexed { index, word -> if (index == 1) word.capitalizingFirstLetter() else word }
        .joinToString(" ")
}
// Extensión de función para capitalizar la primera letra
fun String.capitalizingFirstLetter() = if (this.isNotEmpty()) {
    // Only a lowercase first character changes; an empty string is returned as is.
    this.first().let {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    } + this.substring(1)
} else this

// Función para calcular el porcentaje con redondeo hacia arriba
fun calculateOnlinePercentage(online: Float, total: Float): Float {
    // Rounds up, e.g. 1 of 3 gives 33.33 and then 34. A total of zero or less returns 0.
    return if (total > 0) ceil(online * 100 / total) else 0f
}

fun getEvents (sharedPreferences: SharedPreferences): List<EventData> {
    val gson = Gson()
    // A missing or empty "userEvents" value yields an empty list.
    val savedEventsJson = sharedPreferences.getString("userEvents", null)
    return if (!savedEventsJson.isNullOrEmpty()) {
        // TypeToken keeps the generic element type, so Gson builds EventData items.
        val type = object : TypeToken<List<EventData>>() {}.type
        gson.fromJson(savedEventsJson, type) // Los eventos guardados en las preferencias
    } else {
        emptyList()
    }
}

fun separateEvents(events: List<EventData>): Pair<List<EventData>, List<EventData>> {
    val currentDate = Date()

    // An event whose date equals the current minute exactly lands in neither list.
    val upcomingEvents = events.filter { event ->
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("es", "MX"))
        val eventDate = formatter.parse(event.date)
        eventDate?.after(currentDate) == true
    }

    val pastEvents = events.filter { event ->
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("es", "MX"))
        val eventDate = formatter.parse(event.date)
        eventDate?.before(currentDate) == true
    }
    return Pair(upcomingEvents, pastEvents)
}

// Calcular el porcentaje de ocupación del evento
fun calculateOccupationPercentage(attendance: Int, capacity: Int): Float {
    // Not rounded or capped: 150 of 200 gives 75.0, and attendance above capacity gives more than
    // 100.
    return if (capacity > 0) (attendance.toFloat() / capacity.toFloat()) * 100 else 0f
}
