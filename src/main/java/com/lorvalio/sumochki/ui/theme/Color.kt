/*
 * Fixed opaque ARGB colours for the app's single light palette; the theme file maps most of them
 * onto Material 3 colour roles.
 */
package com.lorvalio.sumochki.ui.theme

import androidx.compose.ui.graphics.Color

val GreenPrimary = Color(0xFF2E7D32)
val GreenPrimaryDark = Color(0xFF1B5E20)
val GreenLight = Color(0xFFC8E6C9)
val GreenSidebar = Color(0xFFE8F5E9)
val Background = Color(0xFFF4F6F9)
val TextPrimary = Color(0xFF1E2A35)
val TextMuted = Color(0xFF6B7C8F)
val OrangeAccent = Color(0xFFC45C3E)
val CardWhite = Color(0xFFFFFFFF)
val Border = Color(0xFFC5D0DC)
val TealStock = Color(0xFF43A047)
val LowStock = Color(0xFFB45309)
