/*
 * Builds one fixed light Material 3 colour scheme from the palette constants and wraps composable
 * content in MaterialTheme with it; no dark scheme is defined, so colours do not follow system
 * dark mode.
 */
package com.lorvalio.sumochki.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not named here keep lightColorScheme defaults; error reuses the orange accent.
 */
private val LightColors = lightColorScheme(
    primary = GreenPrimary,
    onPrimary = Color.White,
    primaryContainer = GreenLight,
    onPrimaryContainer = GreenPrimaryDark,
    secondary = TealStock,
    onSecondary = Color.White,
    background = Background,
    onBackground = TextPrimary,
    surface = CardWhite,
    onSurface = TextPrimary,
    surfaceVariant = GreenSidebar,
    onSurfaceVariant = TextMuted,
    error = OrangeAccent,
)

@Composable
fun SumochkiTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
