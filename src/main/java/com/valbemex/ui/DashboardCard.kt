/*
 * Provides the card containers for dashboard figures: DashboardCard draws the shell, and
 * FigureCard puts a label and a large value at the top of one, with the caller's content below.
 */
package com.valbemex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The white rounded card with a shadow that the Home figures sit in.
 */
@Composable
fun DashboardCard(content: @Composable ColumnScope.() -> Unit) {
    // The 16dp padding comes before the surface, so it spaces cards apart outside the white area.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(10.dp),
        color = Color.White,
        shadowElevation = 6.dp
    ) {
        // The inner padding keeps content off the rounded edges; content runs in this Column's
        // scope.
        Column(modifier = Modifier.padding(16.dp), content = content)
    }
}

/**
 * A card headed by a figure's label and its value in large type.
 */
@Composable
fun FigureCard(title: String, value: String, content: @Composable ColumnScope.() -> Unit) {
    DashboardCard {
        Text(text = title, color = Color.Gray, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = value, color = Color.Black, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(12.dp))
        // Caller content follows the 4dp and 12dp spacers, so it always sits below the title and
        // value.
        content()
    }
}
