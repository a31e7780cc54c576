/*
 * Holds one colored share, with an optional label computed on demand.
 */
package com.valbemex.tickets

import androidx.compose.ui.graphics.Color

data class Segment(
    val color: Color,
    val percentage: Float,
    val tag: (() -> String)? = null
)
