/*
 * Holds the fixed concession product data and lists it by money taken, each row showing purchases
 * and total sales, with a preview of that list.
 */
package com.valbemex.concessions

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.valbemex.R
import com.valbemex.util.formattedWithCommas

/**
 * The products sold at the event, with their shares of all products sold.
 */
@Composable
fun concessionItems(): List<ConcessionItem> = listOf(
    ConcessionItem("Cerveza", 17432, 1568880, 46, colorResource(R.color.individual_ticket_color)),
    ConcessionItem("Refrescos", 7579, 378950, 20, colorResource(R.color.season_pass_color)),
    ConcessionItem("Hot dogs", 3790, 265300, 10, colorResource(R.color.blocked_seats_color)),
    ConcessionItem("Nachos", 1895, 132650, 5, colorResource(R.color.courtesy_color)),
    ConcessionItem("Palomitas", 1137, 45480, 3, colorResource(R.color.package_color))
)

/**
 * Products by money taken, highest first.
 */
@Composable
fun ConcessionList() {
    Column {
        // Ordered by totalSales, highest first: Cerveza at 1568880 leads, then Refrescos at 378950
        // and Hot dogs at 265300, the same order as by purchases; in the sales text the first $ is
        // a literal dollar sign before the formatted amount.
        concessionItems().sortedByDescending { it.totalSales }.forEach { item ->
            ConcessionsRow(
                ConcessionsInfo(
                    title = item.name,
                    tickets = "${item.purchases.formattedWithCommas()} ${stringResource(R.string.purchases)}",
                    sales = "$${item.totalSales.formattedWithCommas()}",
                    color = item.color
                )
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewConcessionList() {
    // The preview goes through SalesContentLambdas, so it shows the same list as that lambda's
    // callers.
    MaterialTheme(content = SalesContentLambdas.concessionList)
}
