/*
 * Immutable data class holding display mode settings, template colors, an alpha flag and an icon
 * pack, and passing 0 to Config.
 */
package app.color

import androidx.compose.runtime.Immutable
import app.config.Config
import app.iconpack.IconPack
import app.iconpack.defaults.DefaultIconPacks

/**
 * Both display-mode fields default to null, so a bare ColorConfig() sets neither mode.
 */
@Immutable
data class ColorConfig(
    val displayMode: DisplayMode? = null,
    val defaultDisplayMode: DisplayMode? = null,

    val templateColors: TemplateColors = TemplateColors.DefaultTemplateColors(),

    val allowCustomColorAlphaValues: Boolean = true,

    val icons: IconPack = DefaultIconPacks.defaultIcons,
) : Config(0)
