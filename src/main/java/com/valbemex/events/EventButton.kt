/*
 * Shows a tappable card for the currently selected event and, when tapped, opens a modal bottom
 * sheet that lists events. EventCard keeps a local flag for the sheet's visibility: tapping the
 * card sets it, and dismissing the sheet clears it. EventCardContent draws the event as a rounded
 * purple card with a small dot, the short date with year followed by a dash, and the name kept to
 * one line. While no event is selected, the card area stays empty but can still be tapped.
 */
package com.valbemex.events

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valbemex.R
import com.valbemex.models.EventData
import com.valbemex.util.formatAsShortDateWithYear
import com.valbemex.viewmodels.EventViewModel
import com.valbemex.viewmodels.EventsViewModel

@Composable
fun EventCard(
    viewModel: EventViewModel,
    navController: NavController,
    sharedPreferences: SharedPreferences,
    eventsViewModel: EventsViewModel
) {
    // Held with remember, so the flag survives recomposition but not a configuration change such
    // as rotation, which closes the sheet.
    var showBottomSheet by remember { mutableStateOf(false) }

    // With partial expansion skipped, the sheet opens straight to its expanded state instead of
    // stopping at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val selectedEvent = viewModel.selectedEvent

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { showBottomSheet = true }
            .padding(horizontal = 16.dp, vertical = 4.dp),

        contentAlignment = Alignment.TopStart
    ) {
        // When the selected value is null nothing is drawn, yet the padded Box keeps its click
        // handler, so the sheet can still be opened.
        selectedEvent.value?.let { event -> EventCardContent(event = event) }
    }

    // The sheet is composed only while the flag is true, and onDismissRequest clears the flag, so
    // a swipe down or a tap outside removes it.
    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet = false },
            modifier = Modifier.padding(bottom = 50.dp),
            sheetState = sheetState
        ) {
            // The list is driven by eventsViewModel rather than the card's viewModel, and it
            // receives the navigation controller and preferences unchanged.
            EventListView(
                navController = navController,
                viewModel = eventsViewModel,
                sharedPreferences = sharedPreferences
            )
        }
    }
}

@Composable
fun EventCardContent(event: EventData) {
    androidx.compose.material3.Card(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 0.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(colorResource(R.color.cardPurple))
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .wrapContentWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically

        ) {
            // Element before text
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(Color(0xFF7A6CE6), CircleShape)
            )
            // Spacing of 8dp separates the dot from the date, while the date and the name are
            // separated by only 4dp.
            Spacer(modifier = Modifier.width(8.dp))
            // Text
            Text(
                text = event.date.formatAsShortDateWithYear() + " -",
                color = Color(0xFF7A6CE6),
                fontSize = 11.5.sp,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.width(4.dp))
            // One line with an ellipsis cuts a long name short, so the card keeps a single-row
            // height.
            Text(
                text = event.name,
                color = Color(0xFF7A6CE6),
                fontSize = 11.5.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
