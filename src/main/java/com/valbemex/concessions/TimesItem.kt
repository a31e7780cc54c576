/*
 * Immutable row pairing a name, time text, seller count, color and a percentage kept as text,
 * unlike the float in Segment.
 */
package com.valbemex.concessions

import androidx.compose.ui.graphics.Color

data class TimesItem(
    val name: String,
    val time: String,
    val sellers: Int,
    val percentage: String,
    val color: Color
)
