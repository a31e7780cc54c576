/*
 * Renders one ConcessionsInfo as a full-width row: a small colored square, then a title over gray
 * ticket text filling the remaining width, then the sales text at the right edge. A light gray
 * divider follows the row, and because the function emits two sibling elements, how they stack
 * depends on the caller's layout.
 */
package com.valbemex.concessions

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valbemex.R

@Composable
fun ConcessionsRow(concessionInfo: ConcessionsInfo) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 3.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The swatch color comes from the data, and the background is applied before the padding,
        // so it fills the whole 14dp square.
        Box(
            modifier = Modifier
                .size(14.dp)
                .background(concessionInfo.color, shape = RoundedCornerShape(4.dp))
                .padding(vertical = 8.dp)
        )

        // weight(1f) gives this column all the width left after the square and the sales text,
        // which pushes the sales text to the end even with Arrangement.Start.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, top = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = concessionInfo.title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
            // This Spacer has no size apart from its 3dp vertical padding, which adds 3dp above
            // and below, giving 6dp between the title and the tickets.
            Spacer(modifier = Modifier.padding(vertical = 3.dp))
            Text(text = concessionInfo.tickets, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
        }
        Text(
            text = concessionInfo.sales,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    Divider(color = colorResource(R.color.customLightGray))
}
