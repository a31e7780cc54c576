package com.valbemex

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.valbemex.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignInTest : AppTest() {

    @Test
    fun startShowsLoginThroughHilt() {
        launch()
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is CopilotApplication)
        waitFor("Valbemex").assertIsDisplayed()
        ui.onNodeWithText("Enter your email").assertIsDisplayed()
        ui.onNodeWithText("Enter your password").assertIsDisplayed()
    }

    @Test
    fun loginButtonNeedsValidEmailAndSevenCharacters() {
        launch()
        // The email has no domain, so the button stays off despite a twelve-character password
        // until a full address replaces it.
        fillLogin("ana.torres", "Taquilla2026")
        val button = ui.onNodeWithText("Iniciar sesión")
        button.assertIsNotEnabled()
        ui.onNode(hasSetTextAction() and hasText("ana.torres")).performTextReplacement(AppTest.ANA)
        button.assertIsEnabled()
        ui.onNode(hasSetTextAction() and hasText(AppTest.ANA)).performTextReplacement(AppTest.ANA)
        // The second text field is the password: six characters keep the button off, a seventh
        // turns it on.
        ui.onAllNodes(hasSetTextAction())[1].performTextReplacement("abcdef")
        button.assertIsNotEnabled()
        ui.onAllNodes(hasSetTextAction())[1].performTextInput("g")
        button.assertIsEnabled()
    }

    @Test
    fun logInStoresSessionAndShowsTeamsByName() {
        launch()
        logIn()
        waitFor("Selecciona un equipo")
        assertEquals("tok-ana-7f3c9e21", prefs.getString("userToken", null))
        assertEquals("Ana Torres", prefs.getString("username", null))
        assertEquals(14, prefs.getInt("selectedTeamId", -1))
        assertEquals("Toros del Bajio", prefs.getString("selectedTeamName", null))
        assertTrue(prefs.getString("userTeams", "")!!.contains("Lobos del Valle"))
        val tops = listOf("Aguilas de la Sierra", "Lobos del Valle", "Toros del Bajio")
            .map { ui.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        // The names are listed alphabetically, so their top edges must rise in that order.
        assertEquals(tops.sorted(), tops)
    }

    @Test
    fun refusedLoginShowsTheBackendError() {
        launch()
        logIn(password = "Equivocada1")
        waitFor("Usuario o contraseña incorrectos").assertIsDisplayed()
        // A refused login must store neither a token nor a team.
        assertNull(prefs.getString("userToken", null))
        assertFalse(prefs.contains("selectedTeamId"))
    }

    @Test
    fun savedSessionOpensHomeOnNextLaunch() {
        val first = launch()
        logIn()
        waitFor("Selecciona un equipo")
        // Closing the first scenario before relaunching checks that the stored session alone leads
        // to Home.
        first.close()
        launch()
        waitFor("Boletos")
        waitFor("Asistencia").assertIsDisplayed()
    }

    @Test
    fun pickedTeamIsStoredAndOpensHome() {
        launch()
        logIn()
        waitFor("Selecciona un equipo")
        ui.onNode(hasSetTextAction()).performTextInput("lo")
        ui.onNodeWithText("Toros del Bajio").assertDoesNotExist()
        ui.onNodeWithText("Lobos del Valle").performClick()
        waitFor("Concesiones")
        assertEquals(31, prefs.getInt("selectedTeamId", -1))
        assertEquals("Lobos del Valle", prefs.getString("selectedTeamName", null))
    }

    @Test
    fun unreachableBackendShowsAnErrorAndASavedSessionStillOpensHome() {
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions on the test thread are collected rather than lost; the list must
        // still be empty at the end.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Nothing normally listens on loopback port 1, so every request fails to connect.
        System.setProperty(Constants.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        try {
            val first = launch()
            logIn()
            waitFor("Error desconocido").assertIsDisplayed()
            ui.onNodeWithText("Iniciar sesión").assertIsEnabled()
            first.close()
            // commit writes synchronously, so the next launch already sees the saved token and
            // team.
            prefs.edit().putString("userToken", "tok-ana-7f3c9e21").putInt("selectedTeamId", 14).commit()
            launch()
            waitFor("Boletos")
            // Gives late failures from the unreachable server time to surface before crashes is
            // checked.
            Thread.sleep(500)
            waitFor("Asistencia").assertIsDisplayed()
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
            System.setProperty(Constants.BASE_URL_PROPERTY, backend)
        }
    }
}
