/*
 * Shows a searchable list of events read from SharedPreferences, split into an upcoming section
 * and a past section. EventListView loads and splits the events once, then on every recomposition
 * filters both groups by the search text and sorts them by their parsed date before handing each
 * one to EventItem. EventItem draws one row and marks it with a purple square when its id equals
 * the id held in EventsViewModel; on tap it stores its id in that view model and navigates to the
 * "Home" route.
 */
package com.valbemex.events

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.valbemex.R
import com.valbemex.models.EventData
import com.valbemex.util.formatAsShortDateWithYear
import com.valbemex.util.getEvents
import com.valbemex.util.separateEvents
import com.valbemex.viewmodels.EventsViewModel
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun EventListView(navController: NavController, viewModel: EventsViewModel, sharedPreferences: SharedPreferences) {
    // The search text lives in composition state, so each keystroke recomposes this function and
    // reruns both filters below.
    var search by remember { mutableStateOf("") }

    // Remembered without a key, so the events are read from SharedPreferences only once while this
    // view stays in composition; later writes to the preferences are not picked up here.
    val events = remember { getEvents(sharedPreferences) }
    // Keyed on events, so the split into upcoming and past reruns only when the loaded list
    // changes, which the unkeyed remember above does not allow during this composition.
    val (upcomingEvents, pastEvents) = remember(events) { separateEvents(events) }

    // Each event's date string must match this pattern, because parse throws ParseException when
    // it cannot read the start of the text.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("es", "MX"))

    // An empty search matches every name, since any string contains the empty string; a search of
    // "feria" keeps a name such as "Gran Feria" regardless of case.
    val filteredUpcomingEvents = upcomingEvents
        .filter { it.name.contains(search, ignoreCase = true) }
        .sortedBy { dateFormat.parse(it.date) } // Ordenar de más próximo a más lejano

    val filteredPastEvents = pastEvents
        .filter { it.name.contains(search, ignoreCase = true) }
        .sortedByDescending { dateFormat.parse(it.date) } // Ordenar de más reciente a más antiguo

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 30.dp, vertical = 5.dp)
    ) {
        // The search field and both headers are items of the lazy list, so they scroll away with
        // the events instead of staying fixed at the top.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                OutlinedTextField(
                    value = search,
                    onValueChange = { search = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 10.dp)
                        .height(54.dp),
                    placeholder = { Text("Buscar evento") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color.LightGray,
                        unfocusedBorderColor = Color.LightGray
                    )
                )
            }

            // Section headers are emitted even when the filter leaves their section empty.
            item {
                Text(
                    text = "PRÓXIMOS EVENTOS",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(vertical = 10.dp)
                )
            }

            // Upcoming rows pass true, so EventItem draws their names in black; past rows below
            // pass false and get gray names.
            items(filteredUpcomingEvents) { event ->
                EventItem(event, navController, viewModel, true)
                Divider(color = colorResource(id = R.color.customLightGray))
            }

            item {
                Text(
                    text = "EVENTOS PASADOS",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(vertical = 10.dp)
                )
            }

            items(filteredPastEvents) { event ->
                EventItem(event, navController, viewModel, false)
                Divider(color = colorResource(id = R.color.customLightGray))
            }
        }
    }
}

@Composable
fun EventItem(
    event: EventData,
    navController: NavController,
    viewModel: EventsViewModel,
    isFutureEvent: Boolean
) {
    // Observing the LiveData makes each row recompose when the selection changes, so the highlight
    // moves to the newly chosen event.
    val selectedEvent by viewModel.selectedEventId.observeAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The selection is stored in the view model before navigating to the "Home" route.
                viewModel.selectedEvent(event.id)
                navController.navigate("Home")
            }
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the row whose id equals the selected id gets BM_purple; with no selection (null),
        // every square stays light gray.
        val backgroundColor =
            if (selectedEvent == null || event.id != selectedEvent) colorResource(R.color.customLightGray) else colorResource(
                R.color.BM_purple
            )
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(color = backgroundColor, shape = RoundedCornerShape(4.dp))
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Weight 1 gives the text column the width left after the square and spacer, which is what
        // lets the single-line texts end in an ellipsis.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        ) {
            Text(
                text = event.name,
                modifier = Modifier.padding(bottom = 8.dp),
                color = if (isFutureEvent) Color.Black else Color.Gray,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            // The date is shown through formatAsShortDateWithYear rather than as the raw stored
            // string used for sorting.
            Text(
                text = event.date.formatAsShortDateWithYear(),
                color = Color.Gray,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal)
            )
        }
    }
}
