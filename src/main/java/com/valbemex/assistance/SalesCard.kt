package com.valbemex.assistance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.valbemex.R
import com.valbemex.models.AssistanceResponse
import com.valbemex.ui.FigureCard
import com.valbemex.util.calculateOccupationPercentage

/**
 * People at the event: the count, the occupancy against the event's capacity, and the entries per
 * hour. The caller shows it only when there are entries per hour.
 */
@Composable
fun SalesCard(title: String, value: String, assistance: AssistanceResponse) {
    val occupation = calculateOccupationPercentage(
        assistance.attendance.attendance,
        assistance.event.capacity ?: 0
    )
    val dataPoints = assistance.attendance.scanned_per_hour.map { (hour, quantity) ->
        DataPoint(quantity.toFloat(), hour)
    }
    FigureCard(title, value) {
        AssistancePercentageBar(
            value1 = occupation,
            value2 = 100f - occupation,
            color1 = colorResource(R.color.BM_purple),
            color2 = Color.LightGray.copy(alpha = 0.2f)
        )
        AssistanceAreaChart(dataPoints)
    }
}
