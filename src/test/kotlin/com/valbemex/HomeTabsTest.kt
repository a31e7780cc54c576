/*
 * Checks the Home screen's three tabs end to end: tickets for the default and for a chosen event,
 * attendance with and without scans, and the concessions dashboard with its analysis tabs, plus
 * the two hour charts composed on their own. Tests that need another event go through chooseEvent,
 * which opens the event list from the event card and filters it by name. Besides on-screen text,
 * tests read the stored preferences to confirm which event id the app kept.
 */
package com.valbemex

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.github.mikephil.charting.charts.LineChart
import com.valbemex.assistance.AssistanceAreaChart
import com.valbemex.assistance.DataPoint
import com.valbemex.concessions.ConcessionsAreaChart
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Figures are the stand-in's sums over its data for team 14 "Toros del Bajio": event 1406 (the closest
 * upcoming one), 1405 (the latest past one, with scans) and 1404 (sales but no scans).
 */
class HomeTabsTest : AppTest() {

    /** Opens Home, then the event list from the event card, and picks the event named [name]. */
    private fun chooseEvent(name: String) {
        openHome()
        waitFor("6,350 boletos vendidos")
        // The event card is the clickable node containing the date fragment; onNode fails unless
        // exactly one node matches.
        ui.onNode(hasText("2030 -", substring = true) and hasClickAction()).performClick()
        waitFor("EVENTOS PASADOS")
        waitFor("PRÓXIMOS EVENTOS")
        ui.onNode(hasSetTextAction()).performTextInput(name)
        // The search field now holds the same text, so it is excluded to leave the event row as
        // the only match.
        ui.onNode(hasText(name, substring = true) and hasClickAction() and !hasSetTextAction()).performClick()
    }

    @Test
    fun ticketsTabShowsTheClosestEventsSales() {
        openHome()
        waitFor("6,350 boletos vendidos")
        // The leading space belongs to the headline total's text; exact matching keeps it apart
        // from amounts shown elsewhere without it.
        ui.onNodeWithText(" $2,154,500").assertExists()
        // These two amounts add up to the headline total: 666,500 + 1,488,000 = 2,154,500.
        ui.onNodeWithText("$666,500").assertExists()
        ui.onNodeWithText("$1,488,000").assertExists()
        ui.onNodeWithText("25% en línea").assertExists()
        ui.onNodeWithText("1,240").assertExists()
        // previous events in the comparison, the latest with its own total
        ui.onNodeWithText("Toros vs Coyotes - Semifinal").assertExists()
        ui.onNodeWithText("$12,014,800").assertExists()
        // The default -1 makes a missing eventID fail the check.
        assertEquals(1406, prefs.getInt("eventID", -1))
        ui.onNodeWithText("6,350 boletos vendidos").performTouchInput { swipeDown() }
        waitFor("6,350 boletos vendidos")
    }

    @Test
    fun choosingAnEventShowsItsFigures() {
        chooseEvent("Semifinal")
        waitFor("31,160 boletos vendidos")
        ui.onNodeWithText(" $12,014,800").assertExists()
        assertEquals(1405, prefs.getInt("eventID", -1))
    }

    @Test
    fun attendanceTabShowsTheScansOfTheEvent() {
        chooseEvent("Semifinal")
        waitFor("31,160 boletos vendidos")
        ui.onNodeWithText("Asistencia").performClick()
        waitFor("29,330")
        ui.onNodeWithText("81% de ocupación").assertExists()
        ui.onNodeWithText("Máx: 12,680").assertExists()
        ui.onNodeWithText("18:00 hrs: 8,940").assertExists()
        ui.onNodeWithText("22,750 de 22,970").assertExists()
        ui.onNodeWithText("Palco").assertExists()
        ui.onNodeWithText("1,020 de 1,200").assertExists()
    }

    @Test
    fun attendanceTabShowsEmptyStateWithoutScans() {
        chooseEvent("Venados")
        waitFor("20,590 boletos vendidos")
        ui.onNodeWithText("Asistencia").performClick()
        waitFor("Aún no hay registros de asistencia")
        ui.onNodeWithText("Personas asistentes").assertDoesNotExist()
    }

    @Test
    fun concessionsTabShowsTheDashboardAndItsAnalysisTabs() {
        openHome()
        ui.onNodeWithText("Concesiones").performClick()
        waitFor("37,895 Productos Vendidos")
        ui.onNodeWithText("$16,811,116").assertExists()
        ui.onNodeWithText("Máx: $240,000").assertExists()
        ui.onNodeWithText("Mapa de calor de ventas").assertExists()
        waitFor("$1,568,880")
        // The analysis tabs may sit outside the visible area, so each is scrolled into view before
        // the click.
        ui.onNodeWithText("Cantidad").performScrollTo().performClick()
        waitFor("17,432")
        ui.onNodeWithText("$1,568,880").assertDoesNotExist()
        ui.onNodeWithText("Tiempo").performScrollTo().performClick()
        waitFor("96 vendedores · 46%")
    }

    /**
     * Collects every LineChart in a view tree depth first, so charts hosted in Compose can be
     * inspected.
     */
    private fun charts(view: View): List<LineChart> = when (view) {
        is LineChart -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { charts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun hourChartsFollowANewListOfPoints() {
        var points by mutableStateOf(listOf(DataPoint(3690f, "17:00"), DataPoint(8940f, "18:00")))
        val scenario = launch()
        scenario.onActivity { it.setContent { Column { AssistanceAreaChart(points); ConcessionsAreaChart(points) } } }
        waitFor("18:00 hrs: 8,940")
        scenario.onActivity { points = listOf(DataPoint(100f, "20:00"), DataPoint(250f, "21:00"), DataPoint(400f, "22:00")) }
        waitFor("21:00 hrs: 250")
        waitFor("21:00 hrs: \$250")
        scenario.onActivity { activity ->
            val shown = charts(activity.window.decorView)
            assertEquals(2, shown.size)
            shown.forEach { chart ->
                assertEquals(listOf(100f, 250f, 400f), chart.data.getDataSetByIndex(0).entries.map { it.y })
                // Three points take x indices 0 to 2, so a maximum of 2 and label 20:00 at index 0
                // show the two-point data was fully replaced.
                assertEquals(2f, chart.xAxis.axisMaximum)
                assertEquals("20:00", chart.xAxis.valueFormatter.getFormattedValue(0f))
            }
        }
    }
}
