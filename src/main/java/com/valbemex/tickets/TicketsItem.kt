package com.valbemex.tickets

import androidx.compose.ui.graphics.Color

/**
 * One ticket type row: purchases issued, its share of capacity in whole percent, and an optional
 * drawable id for an icon.
 */
data class TicketsItem(
    val name: String,
    val purchases: Int,
    val percentage: Int,
    val color: Color,
    val icon: Int?
)
