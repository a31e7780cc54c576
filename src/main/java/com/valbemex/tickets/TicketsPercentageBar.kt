/*
 * Draws a labelled two-segment horizontal bar: a right-aligned caption above shows value1 as a
 * whole percentage followed by the "online" string, and a rounded 10dp track below holds one
 * coloured segment per positive value, sized by Row weights.
 */
package com.valbemex.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R

/**
 * value1 and value2 are read as percentages; only value1 appears in the caption, while both size
 * segments.
 */
@Composable
fun TicketsPercentageBar(
    value1: Float,
    value2: Float,
    color1: Color,
    color2: Color
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // toInt truncates toward zero, so 65.9 is shown as "65%".
            Text(
                text = "${value1.toInt()}% ${stringResource(id = R.string.online)}",
                color = Color.Gray,
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }
        // The translucent light-gray rounded background forms the track that shows wherever no
        // segment is drawn.
        Box(
            modifier = Modifier
                .height(10.dp)
                .background(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    shape = RoundedCornerShape(10.dp)
                )
        ){
            // Row weights split the width in proportion to their sum, so 65 and 35 become weights
            // 0.65 and 0.35, which fill 65% and 35% of the track.
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Values are percentages; each segment takes its share of the bar
                if (value1 > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(value1 / 100)
                            .background(
                                color = color1,
                                shape = RoundedCornerShape(10.dp)
                            )
                    )
                }
                // Same guard as the first segment, placed after it so this colour starts where the
                // first one ends.
                if (value2 > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(value2 / 100)
                            .background(
                                color = color2,
                                shape = RoundedCornerShape(10.dp)
                            )
                    )
                }
            }
        }
    }
}
@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
fun PreviewTicketsPercentageBar() {
    // color2 equals the track colour here, so only the 65% segment stands out.
    TicketsPercentageBar(
        value1 = 65f,
        value2 = 35f,
        color1 = Color(0xFF7C6BF6),
        color2 = Color.LightGray.copy(alpha = 0.2f)
    )
}
