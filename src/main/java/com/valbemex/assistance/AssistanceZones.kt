/*
 * Shows a white card of attendance by zone. AssistanceZones reads the view model's current
 * assistance response and, when one is present and not empty, renders a title followed by one
 * ZoneRow per scanned zone. Each ZoneRow draws the zone's color swatch, its name, a "quantity of
 * capacity" line and a whole-number percentage aligned to the right.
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
import com.valbemex.models.ZoneScanned
import com.valbemex.util.formattedWithCommas
import com.valbemex.viewmodels.AssistanceViewModel

@Composable
fun AssistanceZones(viewModel: AssistanceViewModel){
    val data = viewModel.assistanceResponse.value
    // A null response, or one flagged empty, draws nothing at all, not even the card.
    if(data != null && !data.empty){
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
                    text = stringResource(id = R.string.assistance_per_zone),
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                Spacer(modifier = Modifier.height(18.dp))
                // Rows keep the order of scanned_per_zone; an empty list leaves only the title and
                // spacer inside the card.
                for(zone in data.attendance.scanned_per_zone){
                    ZoneRow(zoneType = zone)
                    // Each zone is compared by equality with the list's last element, and the
                    // divider is skipped when they match, so no line trails the final row.
                    if(zone != data.attendance.scanned_per_zone.last()){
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
fun ZoneRow(zoneType: ZoneScanned){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // parseColor reads strings such as "#RRGGBB", "#AARRGGBB" or a supported color name, and
        // throws IllegalArgumentException on any other form, so zone.color must follow one of
        // those.
        Box(
            modifier = Modifier
                .size(12.dp)
                .background(
                    color = Color(android.graphics.Color.parseColor(zoneType.color)),
                    shape = RoundedCornerShape(4.dp)
                )
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the name column all the width left after the swatch and spacer, which
        // pushes the percentage text to the row's right edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(text = zoneType.name, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
            // When capacity is null the text ends right after the "of" string, with nothing
            // following it.
            Text(
                text = "${zoneType.quantity.formattedWithCommas()} ${stringResource(R.string.of)} ${zoneType.capacity?.formattedWithCommas().orEmpty()}",
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Percentage truncates toward zero, e.g. 2 of 3 shows 66%; a null or zero capacity divides
        // by 1, so 5 scanned shows 500%.
        Text(
            text = "${(zoneType.quantity / (zoneType.capacity?.takeIf { it > 0 } ?: 1).toDouble() * 100 ).toInt()}%",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
