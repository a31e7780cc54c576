/*
 * Starts the app's single Compose screen tree. onCreate obtains five activity-scoped view models
 * and the private "AppPrefs" preferences, then passes all of them to NavManager inside the app
 * theme, so NavManager always works on the same instances. The empty onBackPressed override
 * swallows back presses.
 */
package com.valbemex

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.valbemex.navigation.NavManager
import com.valbemex.ui.theme.ValbemexAndroidTheme
import com.valbemex.viewmodels.AssistanceViewModel
import com.valbemex.viewmodels.EventsViewModel
import com.valbemex.viewmodels.LoginViewModel
import com.valbemex.viewmodels.NewEventsViewModel
import com.valbemex.viewmodels.TicketingSalesViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects dependencies through the Hilt_MainActivity superclass, which extends the
 * ComponentActivity named here.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because it is registered disabled, this empty callback does not consume back events, and
        // it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, false) {}

        // Each viewModels() delegate is lazy: the view model is created when it is first read,
        // inside setContent, and is kept across configuration changes.
        val viewModel: LoginViewModel by viewModels()
        val viewmodelAssistance: AssistanceViewModel by viewModels()
        val eventsViewmodel: EventsViewModel by viewModels()
        val newEventsViewModel: NewEventsViewModel by viewModels()
        val ticketingSalesViewModel: TicketingSalesViewModel by viewModels()

        // Obtiene la instancia de SharedPreferences
        val sharedPreferences = getSharedPreferences("AppPrefs", MODE_PRIVATE)

        setContent {
            ValbemexAndroidTheme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colorScheme.background) {
                    NavManager(
                        viewModel,
                        viewmodelAssistance,
                        sharedPreferences,
                        eventsViewmodel,
                        newEventsViewModel,
                        ticketingSalesViewModel
                    )

                }
            }
        }
    }

    // El botón atrás no hace nada en esta actividad
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

    }
}
