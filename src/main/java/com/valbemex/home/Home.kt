/*
 * Builds the home screen as a three-tab scaffold. The bottom tab row picks which section fills the
 * content area, and the top bar shows that tab's label and its own actions. selectedTab is the one
 * index read by the title, the tab row, its indicator and the content switch, so tabs and
 * iconsTabs must stay the same length and in the same order. A top-bar action can raise
 * showBottomSheet, which shows a modal sheet until it is dismissed. The view models, preferences
 * and navController are only handed on to the child views and the sheet.
 */
package com.valbemex.home

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valbemex.R
import com.valbemex.assistance.AssistanceView
import com.valbemex.concessions.ConcessionView
import com.valbemex.tickets.TicketsView
import com.valbemex.viewmodels.AssistanceViewModel
import com.valbemex.viewmodels.EventsViewModel
import com.valbemex.viewmodels.LoginViewModel
import com.valbemex.viewmodels.NewEventsViewModel
import com.valbemex.viewmodels.TicketingSalesViewModel

/**
 * Silences lint's check for SharedPreferences edits that are never committed or applied; this
 * function itself only passes sharedPreferences along.
 */
@SuppressLint("CommitPrefEdits")
@Composable
fun Home(assistanceViewModel: AssistanceViewModel, sharedPreferences: SharedPreferences, eventsViewModel: EventsViewModel, newEventsViewModel: NewEventsViewModel,
    ticketingSalesViewModel: TicketingSalesViewModel, navController: NavController, loginViewModel: LoginViewModel) {
    // Starting at 0 opens the screen on "Boletos". remember keeps the index across recompositions,
    // but not across configuration changes. For example, tapping the third tab sets 2, which shows
    // ConcessionView and the title "Concesiones".
    var selectedTab by remember { mutableIntStateOf(0) }
    val tabs =
        listOf("Boletos", "Asistencia", "Concesiones")
    // Read by the same index as tabs. A list shorter than tabs would make iconsTabs[index] throw
    // when the tab row is built.
    val iconsTabs = listOf(R.drawable.ic_ticket, R.drawable.ic_stadium, R.drawable.ic_food)

    // Set to true only through the onOpenSheet callback given to homeTopBarActions, and set back
    // to false by the sheet's onDismissRequest.
    var showBottomSheet by remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop. The state is remembered, so it survives while the sheet is hidden and
    // shown again.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = tabs[selectedTab],
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 21.sp
                    )
                },

                actions = {
                    homeTopBarActions(
                        selectedTab = selectedTab,
                        onOpenSheet = { showBottomSheet = true }
                    )
                }
            )
        },

        bottomBar = {
            TabRow(
                selectedTabIndex = selectedTab,
                containerColor = colorResource(id = R.color.customLightGray),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab])
                    )
                },
                tabs = {
                    tabs.forEachIndexed { index, title ->
                        Tab(
                            selected = selectedTab == index,
                            onClick = { selectedTab = index },
                            text = { Text(text = title) },
                            icon = {
                                Icon(
                                    painter = painterResource(id = iconsTabs[index]),
                                    contentDescription = title
                                )
                            }
                        )
                    }
                },
            )
        },
        content = { innerPadding ->
            Box(modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ){
                // The when has no else branch, so an index outside 0..2 would draw nothing. Only
                // tab clicks change the index, and they set values from 0 to 2.
                when (selectedTab) {
                    // The tickets and assistance views get the same eventsViewModel and
                    // newEventsViewModel instances, so they share whatever state those hold.
                    0 -> TicketsView(ticketingSalesViewModel, eventsViewModel, newEventsViewModel, sharedPreferences, navController)
                    1 -> AssistanceView(assistanceViewModel, eventsViewModel, newEventsViewModel, sharedPreferences, navController)
                    // Unlike the other two sections, this one receives no view model, preferences
                    // or navController.
                    2 -> ConcessionView()
                }

                // The sheet is composed inside the Box after the tab content, so it is drawn on
                // top of whichever section is showing.
                if (showBottomSheet) {
                    ModalBottomSheet(
                        onDismissRequest = { showBottomSheet = false },
                        modifier = Modifier.padding(bottom = 50.dp),
                        sheetState = sheetState,
                        content = { homeSheetContent(loginViewModel, navController, sharedPreferences) }
                    )
                }
            }
        }
    )

}
