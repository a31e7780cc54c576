/*
 * Base for the app's Robolectric UI tests: it starts the local backend, launches MainActivity
 * through ActivityScenario and drives the Compose UI. Launched scenarios are recorded and closed
 * after each test, and helpers wait for text, fill the Login form, sign in and open Home through
 * the Teams screen.
 */
package com.valbemex

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendStandIn

/**
 * Runs the app as it starts (MainActivity through CopilotApplication and Hilt) against the backend
 * stand-in on 127.0.0.1, which the base URL setting points at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * JUnit builds a new instance for each test, so this runs once per test; the returned address
     * is what CallerJobsTest puts back into the base URL property.
     */
    val backend: String = BackendStandIn.start()

    @get:Rule
    val ui = createEmptyComposeRule()

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    /**
     * A getter, so each read fetches the "AppPrefs" file again from the application context.
     */
    val prefs: SharedPreferences
        get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    @After
    fun closeActivities() = scenarios.forEach { it.close() }

    /**
     * Waits up to 15 seconds for a node with the text; on timeout it prints the whole semantics
     * tree and rethrows, otherwise it returns the first match.
     */
    fun waitFor(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        try {
            ui.waitUntil(15_000) { ui.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            println(ui.onAllNodes(androidx.compose.ui.test.isRoot()).printToString(Int.MAX_VALUE)); throw e
        }
        return ui.onAllNodesWithText(text, substring)[0]
    }

    /** Fills the Login form; the fields are the two text inputs, email first. */
    fun fillLogin(email: String, password: String) {
        waitFor("Enter your email")
        ui.onNode(hasSetTextAction() and hasText("Enter your email")).performTextInput(email)
        ui.onNode(hasSetTextAction() and hasText("Enter your password")).performTextInput(password)
    }

    fun logIn(email: String = ANA, password: String = ANA_PASSWORD) {
        fillLogin(email, password)
        ui.onNodeWithText("Iniciar sesión").performClick()
    }

    /** Signs in and picks a team from the Teams screen, which opens Home. */
    fun openHome(team: String = "Toros del Bajio") {
        launch()
        logIn()
        // Clicking the team name opens Home, which counts as loaded once "Concesiones" appears.
        waitFor(team).performClick()
        waitFor("Concesiones")
    }

    companion object {
        const val ANA = "ana.torres@valbemex.test"
        const val ANA_PASSWORD = "Taquilla2026"
    }
}
