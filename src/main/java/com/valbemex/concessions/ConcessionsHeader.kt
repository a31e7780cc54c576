/*
 * Renders a white rounded card that shows a caption, a large headline value, two summary rows and
 * an area chart. The caller supplies only the title and the value. The row labels and colors come
 * from resources, while the row figures and the chart's seventeen points are fixed in the code.
 * All content stacks top to bottom in one column, so the order of the calls below is the order on
 * screen.
 */
package com.valbemex.concessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.sp
import com.valbemex.R
import com.valbemex.assistance.DataPoint

@Composable
fun ConcessionsCard(title: String, value: String) {
    // Seventeen samples at 15-minute steps from 18:00 to 22:00, rebuilt each time the composable
    // runs.
    val dataPoints = listOf(
        DataPoint(50000f, "18:00"),
        DataPoint(60000f, "18:15"),
        DataPoint(70000f, "18:30"),
        DataPoint(100000f, "18:45"),
        DataPoint(150000f, "19:00"),
        DataPoint(140000f, "19:15"),
        DataPoint(100000f, "19:30"),
        DataPoint(200000f, "19:45"),
        DataPoint(240000f, "20:00"),
        DataPoint(60000f, "20:15"),
        DataPoint(50000f, "20:30"),
        DataPoint(40000f, "20:45"),
        DataPoint(80000f, "21:00"),
        DataPoint(30000f, "21:15"),
        DataPoint(20000f, "21:30"),
        DataPoint(10000f, "21:45"),
        DataPoint(1000f, "22:00")
    )

    // The 16dp outer padding separates the card from its neighbours, and the 1dp shadow lifts it
    // slightly off the background.
    Surface(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = Color.White,
        shadowElevation = 1.dp
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = Color.Gray,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // A 4dp gap separates the small gray caption from the bold 28sp value below it.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = value,
                color = Color.Black,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            // The first row's sales figure is a literal string, and the backslash stops the dollar
            // sign from starting a Kotlin string template.
            ConcessionsRow(
                concessionInfo = ConcessionsInfo(
                    title = stringResource(R.string.tips),
                    tickets = stringResource(R.string.contributions),
                    sales = "\$678,982",
                    color = colorResource(R.color.BM_purple)
                )
            )
            // Vendedores activos
            ConcessionsRow(
                concessionInfo = ConcessionsInfo(
                    title = stringResource(R.string.active_sellers),
                    tickets = stringResource(R.string.concessions_sales),
                    sales = "257",
                    color = colorResource(R.color.BM_graphic_purple)
                )
            )
            // The chart is the last child of the column, so it appears beneath both summary rows.
            ConcessionsAreaChart(dataPoints = dataPoints)
        }
    }
}
