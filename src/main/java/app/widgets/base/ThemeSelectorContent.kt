package app.widgets.base

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glance.ThemeMode2
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.widget.parseHexColor

/**
 * Theme selector for the widget configuration screen.
 *
 * For [ThemeMode2.Auto] it shows a dark and a light option side by side;
 * for any other mode a single indicator of the configured theme.
 *
 * @property context Android context used to resolve the primary color
 * @property themePickerOpen State handed to the click actions
 * @property selectedTheme State handed to the click actions
 * @property configuration Widget configuration providing colors and the theme name
 */
internal class ThemeSelectorContent(
    private val context: Context,
    private val themePickerOpen: MutableState<Boolean>,
    private val selectedTheme: MutableState<ThemeMode2>,
    private val configuration: WidgetConfiguration
) {
    /**
     * Renders the theme selector UI based on the specified theme mode.
     *
     * @param mode The theme selection mode
     */
    @Composable
    operator fun invoke(mode: ThemeMode2) {
        // mode alone picks the layout. Only ThemeMode2.Auto offers a choice; every other mode shows
        // one indicator built from the configuration. In that branch, themeName must exactly match
        // a ThemeMode2 constant name, or valueOf throws while composing. Any constant other than
        // Dark gets the light label.
        when (mode) {
            // Both options read their colors straight from the configuration's dark and light
            // fields, so each swatch previews that theme whatever the current mode is.
            ThemeMode2.Auto -> {
                // Dark and light options side by side
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Dark theme option
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.clickable {
                            // The dark choice builds a StoreOptionAction from ThemeMode2.Dark and
                            // the same two shared states used by the light option. The two differ
                            // only in newTheme.
                            StoreOptionAction(
                                newTheme = ThemeMode2.Dark,
                                selectedTheme = selectedTheme,
                                themePickerOpen = themePickerOpen
                            )
                        },
                    ) {
                        // The swatch fills with the configured dark primary color parsed from its
                        // hex string. The onSurface border keeps the circle visible when that
                        // color is close to the surface color.
                        Box(
                            Modifier
                                .size(36.dp)
                                .background(
                                    color = configuration.darkPrimaryColor.parseHexColor(),
                                    CircleShape
                                )
                                .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.onSurface,
                                    CircleShape
                                )
                        ) {}
                        // This label uses the same onSurface color as the swatch border, so the
                        // text and circle match in either system theme.
                        Text(
                            text = stringResource(StringResIds.theme_dark),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Normal,
                            fontSize = 11.sp
                        )
                    }

                    // Light theme option
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.clickable {
                            // This mirrors the dark option with ThemeMode2.Light. Keep the two
                            // blocks in step when changing what a choice passes along.
                            StoreOptionAction(
                                newTheme = ThemeMode2.Light,
                                selectedTheme = selectedTheme,
                                themePickerOpen = themePickerOpen
                            )
                        },
                    ) {
                        // This circle is 36dp, while the single indicator below is 32dp. The
                        // configured light primary color is parsed the same way as the dark one.
                        Box(
                            Modifier
                                .size(36.dp)
                                .background(
                                    color = configuration.lightPrimaryColor.parseHexColor(),
                                    CircleShape
                                )
                                .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.onSurface,
                                    CircleShape
                                )
                        ) {}
                        // The light label is paired with the swatch above it inside one clickable
                        // column, so tapping the text or the circle selects the same option.
                        Text(
                            text = stringResource(StringResIds.theme_light),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Normal,
                            fontSize = 12.sp
                        )
                    }
                }
            }

            else -> {
                // Single indicator of the configured theme
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.clickable {
                        // Unlike the two-option branch, this click passes the whole configuration
                        // along with both shared states.
                        ThemeStateInitializer(
                            configuration,
                            selectedTheme,
                            themePickerOpen
                        )
                    },
                ) {
                    // Color indicator showing current primary color
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .background(
                                color = configuration.resolvePrimaryColor(context).parseHexColor(),
                                CircleShape
                            )
                            .border(1.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                    ) {}
                    // Theme name indicator
                    Text(
                        text = if (ThemeMode2.valueOf(configuration.themeName) == ThemeMode2.Dark)
                            stringResource(StringResIds.theme_dark)
                        else
                            stringResource(StringResIds.theme_light),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Light,
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }
}
