/*
 * Checks the profile screen opened from Home: it shows the signed-in user, its search narrows the
 * team list and a picked team is stored, and signing out empties the preferences and returns to
 * login.
 */
package com.valbemex

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileTest : AppTest() {

    private fun openProfile() {
        openHome()
        ui.onNodeWithContentDescription("Perfil").performClick()
        waitFor("Cerrar sesión")
    }

    @Test
    fun profileShowsUserAndSwitchesTeam() {
        openProfile()
        ui.onNodeWithText("Ana Torres").assertExists()
        ui.onNode(hasSetTextAction()).performTextInput("aguilas")
        ui.onNodeWithText("Lobos del Valle").assertDoesNotExist()
        ui.onNodeWithText("Aguilas de la Sierra").performClick()
        // The stored team is polled for up to 15 seconds, since it may be saved after the click
        // returns.
        ui.waitUntil(15_000) { prefs.getInt("selectedTeamId", -1) == 9 }
        assertEquals("Aguilas de la Sierra", prefs.getString("selectedTeamName", null))
        waitFor("Concesiones")
    }

    @Test
    fun signOffClearsSessionAndReturnsToLogin() {
        openProfile()
        ui.onNodeWithText("Cerrar sesión").performClick()
        waitFor("Iniciar sesión")
        // Every key is removed, not just the token.
        assertTrue(prefs.all.isEmpty())
    }
}
