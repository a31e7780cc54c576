/*
 * Holds the display strings and swatch color for one concessions row.
 */
package com.valbemex.concessions

import androidx.compose.ui.graphics.Color

data class ConcessionsInfo(
    val title: String,
    val tickets: String,
    val sales: String,
    val color: Color
)
