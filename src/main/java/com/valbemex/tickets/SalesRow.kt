/*
 * Draws one sales line as a Compose row: a small rounded square in the sale's color, then a column
 * with the title over the ticket count, then the sales amount, with a divider drawn under the row.
 * The column takes weight 1f, so it fills the leftover width and pushes the amount to the right
 * edge. The two previews feed it sample SaleInfo values inside MaterialTheme, which supplies the
 * typography styles the texts read.
 */
package com.valbemex.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valbemex.R
import com.valbemex.util.formattedWithCommas

/**
 * Row for the sales section.
 */
@Composable
fun SalesRow(saleInfo: SaleInfo) {
    // Row
    Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 3.dp, vertical = 22.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

        // Rectangular color
        Box(
                modifier = Modifier.size(14.dp)
                        .background(color = saleInfo.color, shape = RoundedCornerShape(4.dp))
                        .padding(end = 8.dp)
        )

        // Column to display title and tickets number.
        Column(modifier = Modifier.weight(1f).padding(start = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {
            Text(saleInfo.title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
            // A Spacer with vertical padding of 3dp adds 6dp of total height between the title and
            // the ticket count.
            Spacer(modifier = Modifier.padding(vertical = 3.dp))

            // Ticket count text: the formatted number, a space, then the localized tickets label
            // from resources.
            Text("${saleInfo.tickets.formattedWithCommas()} ${stringResource(R.string.event_tickets)}",
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodySmall)
        }

        // In "$${...}" the first dollar sign is a literal character, so 250000 sales shows as "$"
        // followed by the formatted number.
        Text("$${saleInfo.sales.formattedWithCommas()}",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge)
    }

    // Divider
    Divider(color = colorResource(R.color.customLightGray))
}

/**
 * Preview with a large ticket count and sales figure, to check how wide numbers fit.
 */
@Preview
@Composable
fun PreviewSalesRow() {
    MaterialTheme {
        val info = SaleInfo("Preventa", 1200, 1200000, Color(0xFF015E6F))
        SalesRow(info)
    }
}

/**
 * Second preview with a different color, title and smaller figures.
 */
@Preview
@Composable
fun PreviewSalesRow2() {
    MaterialTheme {
        val info = SaleInfo("Bulto Bajío", 500, 250000, Color(0xFFFFD93D))
        SalesRow(info)
    }
}
