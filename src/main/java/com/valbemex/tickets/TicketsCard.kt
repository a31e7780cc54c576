package com.valbemex.tickets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.valbemex.R
import com.valbemex.models.TicketSalesResponse
import com.valbemex.ui.FigureCard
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
    FigureCard(title, value) {
        // The rest of the bar is the box office share of the tickets.
        TicketsPercentageBar(onlinePercentage, 100f - onlinePercentage, onlineColor, boxofficeColor)
        SalesRow(SaleInfo(stringResource(R.string.online_sales), online.tickets, online.amount.toInt(), onlineColor))
        SalesRow(SaleInfo(stringResource(R.string.box_office_sales), boxoffice.tickets, boxoffice.amount.toInt(), boxofficeColor))
    }
}
