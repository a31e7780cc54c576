/*
 * Draws the ticket sales comparison card from three lists: the sales points for the bars, the date
 * labels under them and the events for the rows. One remembered index is shared by the bar drawer,
 * the label click actions and the rows.
 */
package com.valbemex.tickets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R
import com.valbemex.models.PreviousEventData
import com.valbemex.ui.DashboardCard
import com.valbemex.util.formatAsShortDate
import com.valbemex.util.formatAsShortDateWithYear
import com.valbemex.util.formattedWithCommas

/**
 * Sales of the current event (index 0) against the previous ones: bars oldest to newest with the
 * average as a dashed line, a date under each bar that selects it, and one comparison row per
 * event, the selected one highlighted.
 */
@Composable
fun BarGraphView(dataPoints: List<Float>, dataLabels: List<String>, events: List<PreviousEventData>) {
    // Starts at 0, so the current event is selected first; remember keeps the choice across
    // recompositions only.
    val selectedBarIndex = remember { mutableIntStateOf(0) }
    // Reversing puts the oldest on the left: points [30, 20, 10] draw as bars 10, 20, 30.
    val reversedDataPoints = dataPoints.reversed()
    val reversedDataLabels = dataLabels.reversed()
    // An empty list gives 0 instead of the NaN that average() returns for no elements; [30, 20,
    // 10] gives 20.
    val average = if (dataPoints.isEmpty()) 0f else dataPoints.average().toFloat()
    DashboardCard {
        Text(
            text = stringResource(R.string.comparison),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // BarsDrawer receives the state holder itself, not its current value.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
            onDraw = BarsDrawer(reversedDataPoints, average, selectedBarIndex)
        )
        Row {
            // Labels are reversed like the points, so each tap passes its position in the reversed
            // list to SelectBarAction.
            reversedDataLabels.forEachIndexed { index, label ->
                Text(
                    text = label.formatAsShortDate(),
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = SelectBarAction(reversedDataLabels, index, selectedBarIndex)),
                    color = Color.Gray,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Rows follow events in their given order; amount is cut to a whole number by toInt before
        // formatting, so 1234.9 becomes 1234.
        events.forEachIndexed { index, event ->
            ComparisonRow(
                main = index == selectedBarIndex.intValue,
                event = event.name,
                date = event.date.formatAsShortDateWithYear(),
                sales = "$${event.amount.toInt().formattedWithCommas()}",
                tickets = "${event.tickets.formattedWithCommas()} ${stringResource(R.string.tickets)}"
            )
        }
    }
}
