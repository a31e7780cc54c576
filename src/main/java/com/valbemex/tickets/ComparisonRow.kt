/*
 * Draws one line of a ticket-sales comparison: event name and date on the left, sales and ticket
 * figures on the right, then a divider. The main flag switches the whole row between a highlighted
 * look (lavender background, purple text) and a plain one (white background, black and gray text).
 */
package com.valbemex.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R

/**
 * The four strings are shown as given, and main changes only colors, never the layout.
 */
@Composable
fun ComparisonRow(main: Boolean, event: String, date: String, sales: String, tickets: String) {
    // Padding comes before background in the chain, so the top 15 dp gap stays untinted between
    // rows, while the divider is drawn inside the tint.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .background(if (main) Color(0xFFEAEAF2) else Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top
            ) {
            // The weight makes the right column measure its content first, and this column takes
            // what is left, so a long event name wraps here instead of pushing the figures off
            // screen.
            Column(
                modifier = Modifier.weight(1f) // Ocupa todo el espacio disponible
            ) {
                Text(
                    text = event,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = if (main) Color(0xFF7A6CE6) else Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium

                    )
                )
                // The date is cut to one line, while the event name above may wrap.
                Text(
                    text = date,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = if (main) Color(0xFF7A6CE6) else Color.Gray,
                        fontSize = 12.sp
                    )
                )
            }

            Spacer(modifier = Modifier.width(16.dp)) // Espaciador entre columnas

            // With no weight, this column is only as wide as its widest figure.
            Column(
                horizontalAlignment = Alignment.End // Alinea todo el texto a la derecha

            ) {
                Text(
                    text = sales,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = if (main) Color(0xFF7A6CE6) else Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    textAlign = TextAlign.End

                )
                Text(
                    text = tickets,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = if (main) Color(0xFF7A6CE6) else Color.Gray,
                        fontSize = 12.sp
                    ),
                    textAlign = TextAlign.End

                )
            }
        }
        // The divider sits inside the outer column, so on a main row it also lies on the lavender
        // background.
        Divider(
            modifier = Modifier.padding(horizontal = 2.dp, vertical = 10.dp),
            color = colorResource(id = R.color.customGray),
            thickness = 1.dp
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewComparisonRow() {
    MaterialTheme {

    }
}
