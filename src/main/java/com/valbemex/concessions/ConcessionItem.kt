/*
 * Holds a named entry's purchase count, sales total, percentage and display Color.
 */
package com.valbemex.concessions

import androidx.compose.ui.graphics.Color

data class ConcessionItem(val name: String, val purchases: Int, val totalSales: Int, val percentage: Int, val color: Color) {
}
