/*
 * Renders a ticket-sales summary in Jetpack Compose from a TicketSalesResponse. TicketsList works
 * out available and occupied seats from the event capacity and each entry's issued count, and
 * shows them as two header lines. It then turns each ticket entry into a TicketsItem with a
 * display name, a color and a share of capacity, and passes it to TicketsItemRow. TicketsItemRow
 * draws a swatch, name, count and percentage, with a divider under each row. No state is held, so
 * every value is recomputed from the response on each composition.
 */
package com.valbemex.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R
import com.valbemex.assistance.getTicketTypeInfo
import com.valbemex.models.TicketSalesResponse
import com.valbemex.util.formattedWithCommas

/**
 * A fixed list of five entries, all gray and without icons, whose counts and percentages are
 * written in by hand; TicketsList builds its rows from the response instead of this list.
 */
val ticketsItems = listOf(

        TicketsItem("Boletos individuales", 4532, 38, Color.Gray, null),

        TicketsItem("Cortesías", 3539, 16, Color.Gray, null),

        TicketsItem("Paquetes", 1123, 14, Color.Gray, null),

        TicketsItem("Abonos", 2345, 11, Color.Gray, null),

        TicketsItem("Asientos bloqueados", 876, 9, Color.Gray, null)

)

@Composable
fun TicketsList(tickets: TicketSalesResponse) {
    val capacity = tickets.event.capacity
    // Null when capacity is null. Otherwise it is capacity minus the sum of issued, for example
    // 12,000 − 11,000 = 1,000. It goes negative if more tickets were issued than capacity allows.
    val totalAvailable = capacity?.minus(tickets.tickets.sumOf {
        it.issued
    })

    // The `!!` is reached only when capacity is non-null, and then totalAvailable is non-null too.
    // The result reduces to the sum of issued.
    val totalOccupied = capacity?.minus(totalAvailable!!)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column {
            Spacer(modifier = Modifier)

            // Available seats
            if (totalAvailable != null) {
                // Drawn only when capacity is known.
                Text(
                    text = totalAvailable.formattedWithCommas() + " " + stringResource(id = R.string.seats_available),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // The occupied line below is always drawn. With no capacity, both numbers become empty
            // strings through orEmpty, so only the leading space and the words remain.
            Spacer(modifier = Modifier.height(5.dp))

            // Occupied seats
            Text(
                text = " " + totalOccupied?.formattedWithCommas().orEmpty() + " " + stringResource(id = R.string.of) + " " + capacity?.formattedWithCommas().orEmpty() + " " + stringResource(id = R.string.seats_occupied),
                color = Color.Gray,
                fontSize = 12.sp,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(10.dp))

            Column {
                // One row per ticket entry, in response order. getTicketTypeInfo supplies the
                // shown name and swatch color from the entry's raw name.
                tickets.tickets.forEach { ticket ->
                    val (spanishName, color) = getTicketTypeInfo(ticket.name)

                    // Each share is of total capacity, not of tickets issued. `Math.rint` rounds
                    // ties to even, so 4,532 of 12,000 gives 37.77, which shows as 38, and 12.5
                    // shows as 12. With no capacity, or zero, the divisor is 1, giving issued × 100.
                    val percentage = (Math.rint(ticket.issued.toDouble() / (capacity?.takeIf { it > 0 } ?: 1) * 100)).toInt()

                    TicketsItemRow(
                        item = TicketsItem(
                            name = spanishName,  // Use translated name
                            purchases = ticket.issued,  // Number of purchases
                            percentage = percentage,  // Calculated percentage
                            color = color,  // Color assigned from category
                            icon = null  // No icon
                        )
                    )
                }
            }
        }
    }
}

/**
 * Padding is applied before size and background, so the Box is 27dp tall while the 13dp colored
 * square fills only its top part. This lifts the swatch above the row's vertical centre.
 */
@Composable
fun TicketsItemRow(item: TicketsItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 14.dp)
                .size(13.dp)
                .background(item.color, shape = RoundedCornerShape(4.dp))
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) takes all leftover width, which pushes the percentage text to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.name,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = item.purchases.formattedWithCommas(),
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Can exceed 100, for instance when capacity is missing or when issued exceeds it.
        Text(
            text = "${item.percentage}%",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Sits outside the Row, so it spans the full width below each padded row.
    Divider(

        thickness = 1.dp,
        color = colorResource(R.color.customGray)
        )

}
