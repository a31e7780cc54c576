package com.valbemex.tickets

import androidx.compose.ui.graphics.Color

/**
 * Class information for the sales section.
 */
data class SaleInfo(
        val title: String,
        val tickets: Int,
        val sales: Int,
        val color: Color
)
