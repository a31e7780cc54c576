package com.valbemex

import android.app.Dialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: starts the backend stand-in, launches the app against it (MainActivity
 * under Robolectric, its host), signs in as a user of the stand-in's data and saves a screenshot of
 * each screen it passes under target/screenshots. Left out of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The sheet's own window when one is open, else the activity's. */
    private fun shot(name: String) {
        ui.waitForIdle()
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) dialog.window!!.screenshot(name) else scenario.onActivity { it.screenshot(name) }
    }

    @Test
    fun start() {
        println("backend stand-in: $backend")
        scenario = launch()
        waitFor("Valbemex")
        shot("1-login")
        logIn()
        waitFor("Toros del Bajio")
        shot("2-teams")
        ui.onNodeWithText("Toros del Bajio").performClick()
        waitFor("boletos vendidos", substring = true)
        shot("3-home-tickets")
        ui.onNode(hasText("2030 -", substring = true) and hasClickAction()).performClick()
        waitFor("EVENTOS PASADOS")
        shot("4-event-list")
        ui.onNode(hasText("Semifinal", substring = true) and hasClickAction()).performClick()
        waitFor("31,160 boletos vendidos")
        shot("5-tickets-of-chosen-event")
        ui.onNodeWithText("Asistencia").performClick()
        waitFor("Personas asistentes")
        shot("6-attendance")
        ui.onNodeWithText("Concesiones").performClick()
        waitFor("Análisis de concesiones")
        shot("7-concessions")
        ui.onNodeWithContentDescription("Perfil").performClick()
        waitFor("Cerrar sesión")
        shot("8-profile")
    }
}
