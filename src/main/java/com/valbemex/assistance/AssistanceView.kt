/*
 * Shows attendance for the selected event, drawing on three view models and on values read from
 * SharedPreferences. AssistanceView collects the attendance response and the loading flag.
 * Whenever the selected event id changes, it reloads the event list by one of two paths, chosen by
 * a stored flag, and then requests attendance for that id. While loading it shows a spinner;
 * afterwards it shows AssistanceContent when hourly scan data exists, or otherwise an event card
 * with an empty-state message.
 */
package com.valbemex.assistance

import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.valbemex.R
import com.valbemex.events.EventCard
import com.valbemex.models.AssistanceResponse
import com.valbemex.util.formattedWithCommas
import com.valbemex.viewmodels.AssistanceViewModel
import com.valbemex.viewmodels.EventViewModel
import com.valbemex.viewmodels.EventsViewModel
import com.valbemex.viewmodels.NewEventsViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun AssistanceView(
    assistanceViewModel: AssistanceViewModel = viewModel(),
    eventsViewModel: EventsViewModel = viewModel(),
    newEventsViewModel: NewEventsViewModel = viewModel(),
    sharedPreferences: SharedPreferences,
    navController: NavController
) {
    val assistanceResponse = assistanceViewModel.assistanceResponse.collectAsState()
    val eventId = eventsViewModel.selectedEventId.observeAsState()
    val isLoading = assistanceViewModel.isLoading().observeAsState(false)

    // Keyed to the view model's loading flag, so the pull indicator follows isLoading rather than
    // tracking its own state.
    val swipeRefreshState = rememberSwipeRefreshState(isLoading.value)

    // The effect restarts each time the selected event id changes, and it also runs on first
    // composition even if the id is still null.
    LaunchedEffect(eventId.value) {
        // When these keys are absent, the stated defaults are passed to the loaders without being
        // checked.
        val teamId = sharedPreferences.getInt("selectedTeamId", -1)
        val token = sharedPreferences.getString("userToken", "") ?: ""

        if (shouldLoadFromClosestEvent(sharedPreferences)) {
            newEventsViewModel.loadEventsWithClosestEvent(teamId, token)
        } else {
            eventsViewModel.loadEventsWithCurrentEvent(teamId, token)
        }

        // Reads the observed id at this point, after both load calls; a null id skips the
        // attendance request, so only the event list loads.
        eventId.value?.let { assistanceViewModel.loadAssistance(it) }
    }

    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            eventId.value?.let { assistanceViewModel.loadAssistance(it) }
        }
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (isLoading.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                val assistanceData = assistanceResponse.value
                // A response that is present but has zero hourly scan entries still falls through
                // to the empty state below.
                if (assistanceData != null && assistanceData.attendance.scanned_per_hour.isNotEmpty()) {
                    AssistanceContent(assistanceData, assistanceViewModel, eventsViewModel, sharedPreferences, navController)
                } else {
                    EventCard(EventViewModel(sharedPreferences), navController, sharedPreferences, eventsViewModel)
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(painter = painterResource(id = R.drawable.empty_states_gray),
                            contentDescription = null)
                        Text(text = stringResource(R.string.no_assistance),
                            color = Color.Gray,
                            fontSize = 15.sp)
                    }
                }
            }
        }
    }
}

/**
 * Stacks the event card, the total attendance card and the type and zone breakdowns in one
 * scrolling column. AssistanceTypes and AssistanceZones receive the view model itself, not the
 * response passed here.
 */
@Composable
fun AssistanceContent(
    assistance: AssistanceResponse?,
    viewModel: AssistanceViewModel,
    eventsViewModel: EventsViewModel,
    sharedPreferences: SharedPreferences,
    navController: NavController
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EventCard(EventViewModel(sharedPreferences), navController, sharedPreferences, eventsViewModel)
        // When assistance is null, only the total card is skipped; the other sections still
        // render.
        if (assistance != null) {
            SalesCard(stringResource(R.string.people_assistance), assistance.attendance.attendance.formattedWithCommas(), assistance)
        }
        AssistanceTypes(viewModel)
        AssistanceZones(viewModel)
    }
}

/**
 * Returns false when the key has never been stored, so loading defaults to the current-event path
 * in AssistanceView.
 */
fun shouldLoadFromClosestEvent(sharedPreferences: SharedPreferences): Boolean {
    return sharedPreferences.getBoolean("loadClosestEvent", false)
}
