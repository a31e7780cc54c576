/*
 * Holds one colored segment: a Compose color paired with its percentage as a float.
 */
package com.valbemex.concessions

import androidx.compose.ui.graphics.Color

data class Segment(
    val color: Color,
    val percentage: Float
)
