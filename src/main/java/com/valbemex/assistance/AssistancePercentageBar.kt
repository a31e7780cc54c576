/*
 * Draws a labelled two-part horizontal bar. The first value, cut to a whole number, is printed at
 * the top right. Below it, a rounded 10dp track holds one coloured segment for each positive
 * value. The segments are sized by weight inside a Row, and a preview shows a 65/35 split.
 */
package com.valbemex.assistance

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

@Composable
fun AssistancePercentageBar(
    value1: Float, // Argumento para o primeiro valor (em porcentagem)
    value2: Float, // Argumento para o segundo valor (em porcentagem)
    color1: Color, // Cor para o primeiro valor
    color2: Color, // Cor para o segundo valor
) {
    Column() {
        // Exibe a porcentagem no canto superior direito
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // toInt truncates, so 65.9 shows as 65 before the suffix text; value2 is never
            // printed.
            Text(
                text = "${value1.toInt()}${stringResource(id = R.string.percentage_occupation)}",
                color = Color.Gray,
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }

        // Barra dividida em duas partes
        Box(
            modifier = Modifier
                .height(10.dp)
                .background(Color.LightGray.copy(alpha = 0.2f), RoundedCornerShape(10.dp))
        ) {
            // Row weights split the whole width in proportion, so the segments together always
            // fill the track: values 30 and 20 give weights 0.3 and 0.2, drawn as 60% and 40% of
            // the width.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Parte correspondente ao valor 1
                if (value1 > 0) {
                    // Reached only for a positive value1, since Compose weight rejects zero or
                    // negative values; when only one segment is drawn, it takes the full width.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(value1 / 100)
                            .background(color1, RoundedCornerShape(10.dp))
                    )
                }

                // Parte correspondente ao valor 2
                if (value2 > 0) {
                    // Placed after the first segment, so it starts where that one ends; each
                    // segment rounds its own corners, so the join is rounded too.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(value2 / 100)
                            .background(color2, RoundedCornerShape(10.dp))
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewAssistancePercentageBar() {
    // color2 is the same faded gray as the track, so the 35 part barely differs from the empty
    // track.
    AssistancePercentageBar(
        value1 = 65f,
        value2 = 35f,
        color1 = Color(0xFF7C6BF6),
        color2 = Color.LightGray.copy(alpha = 0.2f)
    )
}
