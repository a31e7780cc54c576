package com.valbemex.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

// esquema de respaldo para tema oscuro cuando no se usa dynamic color
private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

// esquema de respaldo para tema claro cuando no se usa dynamic color
private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

@Composable
fun ValbemexAndroidTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // el codigo que implementa el soporte de dynamic color api 31 o superior
    val colorScheme = when {
        // Dynamic color APIs exist only from API 31 (S). On older devices, or with dynamicColor
        // false, the fixed schemes below are used.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    // ajusta la barra de estado al esquema de color elegido
    val view = LocalView.current
    // In the layout preview the context is not an Activity, so the window code is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the status bar follows the scheme
        // when darkTheme changes.
        SideEffect {
            // Requires the view's context to be an Activity; any other context makes this cast
            // throw.
            val window = (view.context as Activity).window // obtiene la ventana de la aplicación
            window.statusBarColor = colorScheme.primary.toArgb() // Establece el color de la barra de estado
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                darkTheme // Ajusta el color del texto en la barra de estado
        }
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
