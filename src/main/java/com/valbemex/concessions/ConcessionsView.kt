package com.valbemex.concessions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valbemex.R
import com.valbemex.ui.DashboardCard

/**
 * Sales frequency per stadium cell, rows top to bottom and columns left to right, as the heat map's
 * opacity (0 to 1).
 */
private val stadiumSales = listOf(
    listOf(0.1, 0.3, 0.5, 0.5, 0.3, 0.1),
    listOf(0.2, 0.7, 0.9, 0.8, 0.6, 0.2),
    listOf(0.2, 0.6, 0.8, 1.0, 0.7, 0.3),
    listOf(0.1, 0.2, 0.4, 0.4, 0.2, 0.1)
)

/**
 * The concessions dashboard; its figures are fixed here and in the pieces it shows: the totals card
 * with its sales chart, the sales split circle, the Ventas/Cantidad/Tiempo analysis and the heat map.
 */
@Composable
fun ConcessionView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        ConcessionsViewLambdas.totalsCard()
        DashboardCard(content = { ConcessionsCircleBarLambdas.salesSplitCircle() })
        ConcessionAnalysisSurface()
        ConcessionsHeatMap(R.drawable.stadium_map, stadiumSales)
    }
}
