/*
 * Draws a card that shows stadium concession sales as a heat map. ConcessionsHeatMap stacks a
 * title, the legend from SalesFrequency and then HeatMap, and passes the image id and sales grid
 * to HeatMap unchanged. HeatMap lays a Canvas over the stadium image inside a box of fixed height.
 * The Canvas splits that box into one cell per grid value and fills each cell with blue, using the
 * value as the opacity. The legend's gradient and labels are fixed and do not depend on the data.
 */
package com.valbemex.concessions

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R

/**
 * The outer list of salesData holds grid rows from top to bottom, and each inner list holds that
 * row's values from left to right. There must be at least one row, because HeatMap reads
 * salesData[0].
 */
@Composable
fun ConcessionsHeatMap(stadiumImageId: Int, salesData: List<List<Double>>) {

    Surface(
        modifier = Modifier
            .padding(16.dp),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.background,
        shadowElevation = 8.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The 1dp bottom padding keeps the title close to the legend below it.
            Text(
                text = stringResource(R.string.heatmap_header),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 1.dp),
                style = MaterialTheme.typography.titleMedium
            )
            SalesFrequency()
            HeatMap(stadiumImageId, salesData)
        }
    }
}

@Composable
fun SalesFrequency() {
    // The two padding calls add up, so the legend sits 17dp from the top and 16dp from the other
    // sides.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .padding(top = 1.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = stringResource(R.string.sales_Frequency),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )
        Column(
            modifier = Modifier
        ) {
            // The bar fades from 10% opacity to solid customDarkPurple from left to right, so the
            // darker end stands for the higher frequency named by the right label.
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                colorResource(R.color.customDarkPurple).copy(alpha = 0.1f),
                                colorResource(R.color.customDarkPurple)
                            )
                        ),
                        RoundedCornerShape(5.dp)
                    ),
            )
            Row(
                modifier = Modifier
                    .padding(top = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "1/min",
                    modifier = Modifier.padding(horizontal = 2.dp),
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
                // The weighted spacer takes the width the two labels leave over, which pushes the
                // right label to the far edge under the dark end of the bar.
                Spacer(Modifier.weight(1f))
                Text(
                    text = "16/min",
                    modifier = Modifier.padding(horizontal = 2.dp),
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            }
        }
    }
}

@Composable
fun HeatMap(stadiumImageId: Int, salesData: List<List<Double>>) {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .height(200.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {

        // Imagen del estadio
        androidx.compose.foundation.Image(
            painter = painterResource(id = stadiumImageId),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max)

        )

        // Canvas para dibujar el mapa de calor
        Canvas(modifier = Modifier.matchParentSize()) {
            // Every column gets the same width, based on the size of the first row. For example, a
            // canvas 300px wide with 10 values in the first row gives cells 30px wide.
            val cellWidth = size.width / salesData[0].size
            // With 4 rows in a canvas 200px tall, each row is 50px high.
            val cellHeight = size.height / salesData.size

            // Each cell's top-left corner is its column times cellWidth and its row times
            // cellHeight. With cells of 30 by 50, row 2 and column 3 start at (90, 100).
            salesData.forEachIndexed { row, rowData ->
                rowData.forEachIndexed { col, sales ->
                    // Colores basados en las ventas (de transparente a azul)
                    val color = Color.Blue.copy(alpha = sales.toFloat())
                    // Cells are drawn in row order after the image, so they tint the stadium
                    // picture beneath them.
                    drawRect(
                        color = color,
                        topLeft = Offset(col * cellWidth, row * cellHeight),
                        size = Size(cellWidth, cellHeight)
                    )
                }
            }
        }
    }
}
