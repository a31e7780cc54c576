/*
 * Shows ticket sales for the selected event. A LaunchedEffect keyed on the selected event id
 * reloads the events and the sales, while pull-to-refresh reloads only the sales. The composable
 * reads state from three view models. It shows a spinner while loading or before any sales
 * response exists, and otherwise shows an event card, a totals card, a circle graph and a bar
 * graph. previousEvents builds the bar graph data by putting the current event ahead of the
 * response's earlier events.
 */
package com.valbemex.tickets

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.valbemex.R
import com.valbemex.assistance.shouldLoadFromClosestEvent
import com.valbemex.events.EventCard
import com.valbemex.models.PreviousEventData
import com.valbemex.models.TicketSalesResponse
import com.valbemex.util.formattedWithCommas
import com.valbemex.viewmodels.EventViewModel
import com.valbemex.viewmodels.EventsViewModel
import com.valbemex.viewmodels.NewEventsViewModel
import com.valbemex.viewmodels.TicketingSalesViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun TicketsView(
    ticketingSalesViewModel: TicketingSalesViewModel = viewModel(),
    eventsViewModel: EventsViewModel = viewModel(),
    newEventsViewModel: NewEventsViewModel = viewModel(),
    sharedPreferences: SharedPreferences,
    navController: NavController
) {
    // ticketingSales is collected from a flow, while selectedEventId and isLoading come from
    // LiveData; selectedEventId stays null until its LiveData emits.
    val ticketingSales by ticketingSalesViewModel.ticketingSales.collectAsState()
    val selectedEventId by eventsViewModel.selectedEventId.observeAsState()
    val isLoading by ticketingSalesViewModel.isLoading.observeAsState(initial = false)

    // Passing isLoading ties the pull indicator's refreshing flag to the sales view model's
    // loading state.
    var pullRefreshState = rememberSwipeRefreshState(isLoading)


    // Runs on first composition and again whenever selectedEventId changes, cancelling the
    // previous run; a missing team id reads as -1 and a missing token as an empty string, and both
    // are passed on as they are.
    LaunchedEffect(selectedEventId) {
        val selectedTeamId = sharedPreferences.getInt("selectedTeamId", -1)
        val userToken = sharedPreferences.getString("userToken", "") ?: ""

        // Only one of the two event loaders runs per launch, and which view model does the loading
        // depends on this flag.
        val loadFromClosest = shouldLoadFromClosestEvent(sharedPreferences)

        if (loadFromClosest) {
            newEventsViewModel.loadEventsWithClosestEvent(
                teamID = selectedTeamId,
                token = userToken
            )
        } else {
            eventsViewModel.loadEventsWithCurrentEvent(
                teamID = selectedTeamId,
                token = userToken
            )
        }

        // With no selected id yet, sales are not requested here; the effect reruns once an id
        // arrives and loads them then.
        selectedEventId?.let { eventId ->
            ticketingSalesViewModel.loadTicketingSales(eventId)
        }
    }

    // A pull reloads only the ticket sales, not the events list, and does nothing while no event
    // is selected.
    SwipeRefresh(
        state = pullRefreshState,
        onRefresh = {
            selectedEventId?.let { eventId ->
                ticketingSalesViewModel.loadTicketingSales(eventId)
            }
        },
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While loading, the spinner replaces the content even if an earlier sales response is
            // still held.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            } else {
                // A null response means nothing has loaded yet, so the elvis branch below shows a
                // spinner instead.
                ticketingSales?.let { salesResponse ->
                    val prevEvents: List<PreviousEventData> = previousEvents(salesResponse)
                    // Amounts and dates are parallel lists in prevEvents order, so index 0 of each
                    // belongs to the current event.
                    val previousEventsAmounts: List<Float> = prevEvents.map { it.amount }
                    val previousEventsDates: List<String> = prevEvents.map { it.date }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A new EventViewModel is built from sharedPreferences and passed to the
                        // card together with the shared eventsViewModel.
                        EventCard(
                            EventViewModel(sharedPreferences),
                            navController,
                            sharedPreferences,
                            eventsViewModel
                        )
                    }
                    // Both totals add online and box office figures. For example, 120 + 30 tickets
                    // gives 150. Amounts of 1000.5 + 250.75 give 1251.25, which toInt truncates to
                    // 1251 before formatting behind a space and a dollar sign.
                    TicketsCard(
                        "${(salesResponse.sales.online.tickets + salesResponse.sales.boxoffice.tickets).formattedWithCommas()} ${
                            stringResource(
                                R.string.tickets_sells
                            )
                        }",
                        " $${(salesResponse.sales.online.amount + salesResponse.sales.boxoffice.amount).toInt().formattedWithCommas()}",
                        salesResponse
                    )
                    CircleGraphTickets(salesResponse)
                    BarGraphView(previousEventsAmounts, previousEventsDates, prevEvents)
                }
                    ?: CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
            }
        }
    }
}

// Previous events with the current event's combined online and box office sales prepended.
fun previousEvents(salesResponse: TicketSalesResponse): List<PreviousEventData> {
    // toMutableList makes a new list, so inserting below leaves the response's previous_events
    // untouched.
    val prevEvents = salesResponse.previous_events.toMutableList()

    val currentEvent = PreviousEventData(
        id = salesResponse.event.id,
        name = salesResponse.event.name,
        date = salesResponse.event.date,
        amount = salesResponse.sales.online.amount + salesResponse.sales.boxoffice.amount,
        tickets = salesResponse.sales.online.tickets + salesResponse.sales.boxoffice.tickets,
    )
    // Inserting at index 0 turns [A, B] into [current, A, B]. An empty previous_events yields a
    // one-element list.
    prevEvents.add(0, currentEvent)
    return prevEvents
}
