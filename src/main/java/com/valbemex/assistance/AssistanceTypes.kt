/*
 * Renders a card that lists each ticket type in the view model's attendance response with a color
 * swatch, a label, a "scanned de capacity" line and a percent. AssistanceTypes reads the response
 * and loops over scanned_per_type, passing each entry to TicketRow. TicketRow gets its label and
 * color from getTicketTypeInfo, which looks the type code up in the two maps above. The maps share
 * the same five keys, so a code known to one is known to both. Nothing is drawn while the response
 * is null or flagged empty.
 */
package com.valbemex.assistance

import androidx.compose.foundation.background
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valbemex.R
import com.valbemex.models.TypesScanned
import com.valbemex.util.formattedWithCommas
import com.valbemex.viewmodels.AssistanceViewModel

/**
 * Values are color resource ids, not colors. They become Color values only inside a composable, in
 * getTicketTypeInfo.
 */
val ticketTypeColors = mapOf(
    "regular_tickets" to R.color.individual_ticket_color,
    "courtesy_tickets" to R.color.courtesy_color,
    "season_tickets" to R.color.season_pass_color,
    "package_tickets" to R.color.package_color,
    "holdings" to R.color.blocked_seats_color
)

/**
 * Labels are fixed Spanish strings, while the card title comes from a string resource.
 */
val ticketTypeNames = mapOf(
    "regular_tickets" to "Boletos Individuales",
    "courtesy_tickets" to "Cortesías",
    "season_tickets" to "Abonos",
    "package_tickets" to "Paquetes",
    "holdings" to "Asientos Bloqueados"
)

@Composable
fun AssistanceTypes(viewModel: AssistanceViewModel) {

    val assistanceResponse = viewModel.assistanceResponse.value

    if (assistanceResponse != null && !assistanceResponse.empty) {

        Surface(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = Color.White,
            shadowElevation = 1.dp
        ) {

            Column(
                modifier = Modifier.padding(16.dp)
            ) {

                Text(
                    text = stringResource(id = R.string.assistance_per_type),
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )

                Spacer(modifier = Modifier.height(18.dp))

                // Rows appear in the order the response lists them. The list is not sorted or
                // filtered here.
                for (type in assistanceResponse.attendance.scanned_per_type) {

                    TicketRow(ticketType = type)

                    // The check compares by equality, not by position, so any entry equal to the
                    // last one gets no divider. last() is only reached inside the loop, so an
                    // empty list never calls it.
                    if (type != assistanceResponse.attendance.scanned_per_type.last()) {

                        Divider(
                            modifier = Modifier.padding(5.dp),
                            color = colorResource(id = R.color.customLightGray)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TicketRow(ticketType: TypesScanned) {

    val ticketInfo = getTicketTypeInfo(ticketType.name)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .size(12.dp)
                .background(
                    color = ticketInfo.second,
                    shape = RoundedCornerShape(4.dp)
                )
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the label column all the width the swatch, spacer and percent leave
        // over, which pushes the percent to the right edge of the row.
        Column(modifier = Modifier.weight(1f)) {

            Text(
                text = ticketInfo.first,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )

            // With a null capacity, orEmpty makes the line end in "de " with no number after it.
            // The percent is then computed against 1, as described below.
            Text(
                text = "${ticketType.scanned.formattedWithCommas()} de ${ticketType.capacity?.formattedWithCommas().orEmpty()}",
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // A null or zero capacity divides by 1, so the percent becomes scanned × 100. Math.rint
        // rounds halves to even: 1 of 8 is 12.5, shown as 12%; 3 of 8 is 37.5, shown as 38%.
        val percent = (ticketType.scanned.toDouble() / (ticketType.capacity?.takeIf { it > 0 } ?: 1) * 100).let {
            Math.rint(it).toInt()
        }

        Text(
            text = "$percent%",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Funcion que retorna Pair(TituloDelTipoDeBoleto, ColorCorrespondiente)
 * */
@Composable
fun getTicketTypeInfo(typeCode: String): Pair<String, Color> {
    // A code absent from ticketTypeNames gets the label "Desconocido". Because both maps share
    // their keys, it also gets the default_gray color.
    val typeName = ticketTypeNames[typeCode] ?: "Desconocido"
    val colorInt = ticketTypeColors[typeCode]
    // colorResource needs a composition, so this helper is marked @Composable and can only be
    // called from composables such as TicketRow.
    val colorRes = colorResource(id = colorInt ?: R.color.default_gray)
    return Pair(typeName, colorRes)
}
