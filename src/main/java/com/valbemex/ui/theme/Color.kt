package com.valbemex.ui.theme

import androidx.compose.ui.graphics.Color

// --- Morados del tema ---
val Purple80 = Color(0xFFD0BCFF) // color principal del tema oscuro
/**
 * These 80 tones are used only by DarkColorScheme, as primary, secondary and tertiary.
 */
val PurpleGrey80 = Color(0xFFCCC2DC) // color secundario del tema oscuro
val Pink80 = Color(0xFFEFB8C8) // color de acentuación del tema oscuro

// --- Morados del tema ---
val Purple40 = Color(0xFF6650a4) // color principal del tema claro
/**
 * These 40 tones are used only by LightColorScheme.
 */
val PurpleGrey40 = Color(0xFF625b71) // color secundario del tema claro
val Pink40 = Color(0xFF7D5260) // color de acentuación del tema claro
