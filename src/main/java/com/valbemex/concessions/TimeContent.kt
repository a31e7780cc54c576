/*
 * Lists the average serving time of each concession product, with its seller count and order
 * share, from a fixed list built in the composable.
 */
package com.valbemex.concessions

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.valbemex.R

/**
 * Average serving time per product, with the sellers serving it and its share of the orders.
 */
@Composable
fun TimesList() {
    // Built here because colorResource needs the composition; rows keep this written order, with
    // no sorting.
    val times = listOf(
        TimesItem("Cerveza", "2 min", 96, "46%", colorResource(R.color.individual_ticket_color)),
        TimesItem("Refrescos", "1 min", 64, "20%", colorResource(R.color.season_pass_color)),
        TimesItem("Hot dogs", "4 min", 48, "10%", colorResource(R.color.blocked_seats_color)),
        TimesItem("Nachos", "3 min", 32, "5%", colorResource(R.color.courtesy_color)),
        TimesItem("Palomitas", "2 min", 17, "3%", colorResource(R.color.package_color))
    )
    Column {
        // The time is the row's value, and the seller count and share sit beside the name, such as
        // 96 and 46% for Cerveza.
        times.forEach { item ->
            ConcessionsRow(
                ConcessionsInfo(
                    title = item.name,
                    tickets = "${item.sellers} ${stringResource(R.string.sellers)} · ${item.percentage}",
                    sales = item.time,
                    color = item.color
                )
            )
        }
    }
}
