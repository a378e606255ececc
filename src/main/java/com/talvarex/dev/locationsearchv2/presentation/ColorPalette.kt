package com.talvarex.dev.locationsearchv2.presentation

import androidx.compose.ui.graphics.Color

/**
 * Seven color roles, all required, since no property has a default.
 */
data class ColorPalette(
    val primaryAccentColor: Color,
    val secondaryAccentColor: Color,
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val surfaceColor: Color,
    val backgroundColor: Color,
    val errorColor: Color
)
