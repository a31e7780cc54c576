package com.valbemex.assistance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R
import com.valbemex.models.AssistanceResponse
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
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(10.dp),
        color = Color.White,
        shadowElevation = 6.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title, color = Color.Gray, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = value, color = Color.Black, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(12.dp))
            AssistancePercentageBar(
                value1 = occupation,
                value2 = 100f - occupation,
                color1 = colorResource(R.color.BM_purple),
                color2 = Color.LightGray.copy(alpha = 0.2f)
            )
            AssistanceAreaChart(dataPoints)
        }
    }
}
