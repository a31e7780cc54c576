/*
 * Builds the app's screen graph, mapping five string routes to their screens and opening on the
 * login route. One navigation controller is created here and handed to every screen, so each
 * screen moves between them by calling it with these route names. The view models and preferences
 * come from the caller, and several screens get the same LoginViewModel instance.
 */
package com.valbemex.navigation

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.valbemex.events.EventListView
import com.valbemex.home.Home
import com.valbemex.login.LoginScreen
import com.valbemex.profile.ProfileView
import com.valbemex.teams.TeamView
import com.valbemex.viewmodels.AssistanceViewModel
import com.valbemex.viewmodels.EventsViewModel
import com.valbemex.viewmodels.LoginViewModel
import com.valbemex.viewmodels.NewEventsViewModel
import com.valbemex.viewmodels.TicketingSalesViewModel

@Composable
fun NavManager(
    viewModel: LoginViewModel,
    assistanceViewModel: AssistanceViewModel,
    sharedPreferences: SharedPreferences,
    eventsViewModel: EventsViewModel,
    newEventsViewModel: NewEventsViewModel,
    ticketingSalesViewModel: TicketingSalesViewModel
) {
    // rememberNavController keeps one controller across recompositions, so the back stack survives
    // redraws.
    val navController = rememberNavController()
    // The graph starts at "Login", and any navigate call elsewhere must use these exact route
    // strings or it fails to match a destination.
    NavHost(
        navController = navController,
        startDestination = "Login"
    ) {
        composable("Login") {
            LoginScreen(
                viewModel = viewModel,
                navController = navController
            )
        }
        // Home takes every view model, including the login one, passed as loginViewModel.
        composable("Home") {
            Home(
                assistanceViewModel = assistanceViewModel,
                sharedPreferences = sharedPreferences,
                eventsViewModel = eventsViewModel,
                newEventsViewModel = newEventsViewModel,
                ticketingSalesViewModel = ticketingSalesViewModel,
                navController = navController,
                loginViewModel = viewModel)
        }
        composable("Teams") {
            TeamView(
                viewModel = viewModel,
                navController = navController)
        }
        composable("Profile") {
            ProfileView(
                viewModel = viewModel,
                navController = navController,
                sharedPreferences = sharedPreferences
            )
        }
        // EventListView gets eventsViewModel as its viewModel, not the login one.
        composable("EventList") {
            EventListView(
                navController = navController,
                viewModel = eventsViewModel,
                sharedPreferences = sharedPreferences
            )
        }
    }
}
