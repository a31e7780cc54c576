package com.valbemex.tickets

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R
import com.valbemex.models.TicketSalesResponse
import com.valbemex.util.calculateOnlinePercentage

/**
 * Totals of the event: tickets and money over both channels, the online share of the tickets, and
 * one row per channel.
 */
@Composable
fun TicketsCard(title: String, value: String, salesResponse: TicketSalesResponse) {
    val online = salesResponse.sales.online
    val boxoffice = salesResponse.sales.boxoffice
    val onlinePercentage = calculateOnlinePercentage(
        online.tickets.toFloat(),
        (online.tickets + boxoffice.tickets).toFloat()
    )
    val onlineColor = colorResource(R.color.BM_purple)
    val boxofficeColor = colorResource(R.color.BM_graphic_purple)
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
            // The rest of the bar is the box office share of the tickets.
            TicketsPercentageBar(onlinePercentage, 100f - onlinePercentage, onlineColor, boxofficeColor)
            SalesRow(SaleInfo(stringResource(R.string.online_sales), online.tickets, online.amount.toInt(), onlineColor))
            SalesRow(SaleInfo(stringResource(R.string.box_office_sales), boxoffice.tickets, boxoffice.amount.toInt(), boxofficeColor))
        }
    }
}
