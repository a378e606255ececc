/*
 * Builds the widget configuration screen in Compose: a scrolling column holding a header image, an
 * optional battery banner, a theme row, an accent row and caller-supplied rows, with a full-width
 * Done button below it. The host owns the shared state and passes it in: previewFraction
 * cross-fades the top-bar icon against the header image, and showColorPicker is set by the accent
 * swatches and cleared by the picker dialog. Choices leave through callbacks: onThemeSelected from
 * the theme switch, onAccentChanged from the colour picker, and onRateClick or onRateDismiss from
 * the rating dialog shown while showRateDialog is true. Themes are stored as name strings and read
 * back with ThemeMode.valueOf, so themeName must match an entry name exactly, or valueOf throws
 * IllegalArgumentException.
 */
package app.widgets.base

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.glance.ThemeMode2 as ThemeMode
import app.ui.commons.TopAppBar
import app.ui.commons.NothingRetroDialog
import app.ui.commons.TriStateSwitch
import app.ui.dialog.requestIgnoreBatteryOptimization
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.window.Dialog
import app.ui.main.DrawableResources
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.R
import app.widget.isDarkMode
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

/**
 * Screen body; the caller supplies extra setting rows through content, which are placed after the
 * accent row and before a trailing 12.dp spacer.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun WidgetConfigContent(
    widgetConfiguration: WidgetConfiguration,
    context: Context,
    onAccentChanged: (Int, Boolean) -> Unit,
    isAccentOverridden: Boolean,
    onThemeSelected: (ThemeMode) -> Unit,
    onConfirm: () -> Unit,
    showRateDialog: Boolean,
    onRateClick: (Int, String) -> Unit,
    onRateDismiss: () -> Unit,
    hideBatteryHint: Boolean,
    headerHeight: Dp,
    minSize: Dp,
    previewFraction: MutableFloatState,
    scrollState: ScrollState,
    showColorPicker: MutableState<Boolean>,
    onPreviewChange: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    // Seeds the picker's preselection from the resolved primary colour string;
    // android.graphics.Color.parseColor throws IllegalArgumentException on a string it cannot
    // parse. Keyed on widgetConfiguration, so a configuration that is not equal to the previous
    // one discards the last picked colour.
    val primaryColorInt = remember(widgetConfiguration) {
        mutableIntStateOf(
            android.graphics.Color.parseColor(widgetConfiguration.resolvePrimaryColor(context))
        )
    }
    // Tells the picker callback which theme a chosen colour belongs to; Auto defers to
    // isDarkMode(context) at creation, and a swatch tap later overwrites the value.
    val isDark = remember(widgetConfiguration) {
        mutableStateOf(
            when (ThemeMode.valueOf(widgetConfiguration.themeName)) {
                ThemeMode.Light -> false
                ThemeMode.Dark -> true
                ThemeMode.Auto -> isDarkMode(context)
            }
        )
    }
    // imePadding and systemBarsPadding keep the Done button above the keyboard and the system
    // bars.
    Box(
        modifier = Modifier
            .imePadding()
            .systemBarsPadding()
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = bottomSpacing)
            .padding(bottom = bottomSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pins the Done button to the bottom while the upper column takes whatever
        // height is left.
        Column(
            modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {

            // weight with fill = false lets this block shrink to its content but never push the
            // button off screen.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopAppBar(
                    modifier = Modifier,
                    title = stringResource(StringResIds.configure_widget),
                ) {
                    Icon(
                        painter = painterResource(DrawableResources.ic_write_pixels),
                        contentDescription = null,
                        modifier = Modifier.graphicsLayer {
                            // Read inside graphicsLayer, so a change in previewFraction only
                            // updates the layer instead of recomposing; the fraction 0 shows the
                            // icon fully and 1 hides it.
                            alpha = 1f - previewFraction.floatValue
                        },
                    )
                }

                // Only this inner column scrolls; the top bar above it and the Done button stay
                // fixed.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(scrollState)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Measured height of the header, used to move the preview image
                    val headerHeightPx = remember { mutableFloatStateOf(0f) }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(headerHeight)
                            .graphicsLayer {
                                // Stores the header height in pixels during the layer phase; it
                                // stays 0 until that phase has run, so the image's offset is 0
                                // until then.
                                headerHeightPx.floatValue = size.height
                            },
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        Image(
                            painter = painterResource(DrawableResources.ic_write_pixels),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(bottom = 18.dp)
                                .fillMaxSize(0.4f)
                                .graphicsLayer {
                                    alpha = previewFraction.floatValue
                                    // Slides the image up from one header height below as the
                                    // fraction grows. With a 200px header and a fraction of 0.5 it
                                    // sits 100px down at half alpha; at 1 it rests in place, fully
                                    // opaque.
                                    translationY = (1f - previewFraction.floatValue) * headerHeightPx.floatValue
                                },
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                            contentScale = ContentScale.Inside,
                        )
                    }

                    // defaultMinSize gives the settings block at least minSize of height even when
                    // it has few rows.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = minSize)
                        ,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The battery banner shows only while hideBatteryHint is false.
                        if (!hideBatteryHint) {
                            // Read here during composition because the onClick lambda is not
                            // composable and cannot read LocalContext itself.
                            val localContext = LocalContext.current
                            BatteryOptimisationsBanner(
                                onClick = {
                                    requestIgnoreBatteryOptimization(localContext)
                                }
                            )
                        }

                        Spacer(modifier = Modifier.height(12.dp))
                        // Sorting by name fixes the switch order alphabetically: Light, Dark and
                        // Auto become Auto, Dark, Light.
                        val themeModes = ThemeMode.entries.sortedBy { it.name }
                        // Theme row: the summary text of the stored theme sits at the end, and the
                        // segmented switch sits below it in the footer.
                        SettingsListItem(
                            position = ButtonVariant.Single,
                            label = stringResource(StringResIds.theme),
                            content = {
                                Icon(
                                    painter = painterResource(DrawableResources.ic_theme),
                                    contentDescription = null,
                                )
                            },
                            action = {
                                ThemeModeSummary(
                                    widgetConfiguration = widgetConfiguration,
                                    onPreviewChange = onPreviewChange,
                                )
                            },
                            footer = {
                                ThemeModeOptions(
                                    options = themeModes,
                                    widgetConfiguration = widgetConfiguration,
                                    onThemeSelected = onThemeSelected,
                                )
                            },
                        )

                        Spacer(modifier = Modifier.height(12.dp))
                        // Accent row: one swatch per colour the current theme uses, and tapping a
                        // swatch opens the picker dialog drawn at the bottom of this function.
                        SettingsListItem(
                            modifier = Modifier.fillMaxWidth(),
                            position = ButtonVariant.Single,
                            label = stringResource(StringResIds.accent_color),
                            content = {
                                Icon(
                                    painter = painterResource(DrawableResources.ic_color_palette),
                                    contentDescription = null,
                                )
                            },
                            action = {
                                AccentColorOptions(
                                    context = context,
                                    isDark = isDark,
                                    showColorPicker = showColorPicker,
                                    widgetConfiguration = widgetConfiguration,
                                )
                            },
                        )

                        content()
                        Spacer(
                            modifier = Modifier
                                .height(12.dp)
                                .fillMaxWidth()
                        )
                    }
                }
            }
            // The Done button takes the theme primary once an accent has been overridden,
            // otherwise the fixed colour below.
            val accent = if (isAccentOverridden) {
                MaterialTheme.colorScheme.primary
            } else {
                Color(0xFFC7C8CC)
            }
            // Animates between the two container colours instead of jumping when
            // isAccentOverridden flips.
            val animatedColor = animateColorAsState(accent)
            TextButton(
                onClick = onConfirm,
                modifier = Modifier
                    .height(bannerHeight)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = animatedColor.value,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
                shape = RoundedCornerShape(10.dp),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
            ) {
                Text(stringResource(StringResIds.done))
            }
        }

        // rating and feedback are remembered inside this branch, so they reset every time the
        // dialog leaves and re-enters composition.
        if (showRateDialog) {
            // 4 is the highest star index, so the dialog opens with all five stars filled and no
            // feedback field.
            var rating by remember { mutableIntStateOf(4) }
            var feedback by remember { mutableStateOf(TextFieldValue("")) }


            // The action passes the current star index (0..4) and the raw feedback text to
            // onRateClick, while dismissal goes only to onRateDismiss.
            NothingRetroDialog(
                title = stringResource(StringResIds.rate_app_dialog_title),
                button = stringResource(StringResIds.rate_app_dialog_positive),
                message = stringResource(StringResIds.rate_app_dialog_message),
                icon = {
                    Icon(
                        painter = painterResource(DrawableResources.ic_star_filled),
                        contentDescription = null,
                    )
                },
                content = {
                    RateAppContent(
                        rating = rating,
                        onRatingChange = { rating = it },
                        feedback = feedback,
                        onFeedbackChange = { feedback = it },
                    )
                }, onDismissRequest = onRateDismiss,
                onActionClick = {
                    onRateClick(rating, feedback.text)
                },
            )
        }

        // Accent colour picker, visible while showColorPicker is set
        if (showColorPicker.value) {
            // The selected colour and the theme flag are both read from state remembered above, so
            // the picker preselects the last chosen colour within this configuration.
            AccentColorDialog(
                selected = primaryColorInt.intValue,
                onDismiss = { showColorPicker.value = false },
            ) { color ->
                primaryColorInt.intValue = color
                // Closes the picker before reporting, so the dialog is gone even if the callback
                // changes the configuration.
                showColorPicker.value = false
                // isDark goes with the colour so the caller knows which theme it applies to.
                onAccentChanged(color, isDark.value)
            }
        }
    }
}

/**
 * The stored theme's name, shown at the end of the theme row.
 */
@Composable
private fun ThemeModeSummary(widgetConfiguration: WidgetConfiguration, onPreviewChange: (Boolean) -> Unit) {
    Text(
        text = stringResource(
            when (ThemeMode.valueOf(widgetConfiguration.themeName)) {
                ThemeMode.Light -> StringResIds.theme_light
                ThemeMode.Dark -> StringResIds.theme_dark
                ThemeMode.Auto -> R.string.theme_auto
            }
        ),
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.clickable { onPreviewChange(true) },
    )
}

/**
 * The theme switch: one segment per option, the stored theme preselected.
 */
@Composable
private fun ThemeModeOptions(
    options: List<ThemeMode>,
    widgetConfiguration: WidgetConfiguration,
    onThemeSelected: (ThemeMode) -> Unit,
) {
    // The switch works on name strings: items and selected are entry names, and the name handed
    // back is turned into a ThemeMode again with valueOf.
    TriStateSwitch(
        modifier = Modifier.padding(top = 12.dp),
        height = 42.dp,
        items = ArrayList(options.map { it.name }),
        icons = ArrayList(options.map { it.labelRes }),
        selected = widgetConfiguration.themeName,
        onSelected = { onThemeSelected(ThemeMode.valueOf(it)) },
    )
}

/**
 * The accent swatches: with the Auto theme one for dark and one for light, else the current one.
 * A tap opens the colour picker for that theme.
 */
@Composable
private fun AccentColorOptions(
    context: Context,
    isDark: MutableState<Boolean>,
    showColorPicker: MutableState<Boolean>,
    widgetConfiguration: WidgetConfiguration,
) {
    // With Auto, two swatches are shown, the dark one flagged true and the light one false; any
    // other theme shows one swatch flagged with the current isDark value.
    val swatches = if (ThemeMode.valueOf(widgetConfiguration.themeName) == ThemeMode.Auto)
        listOf(true to widgetConfiguration.darkPrimaryColor, false to widgetConfiguration.lightPrimaryColor)
    else listOf(isDark.value to widgetConfiguration.resolvePrimaryColor(context))
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each swatch colour string goes through parseColor, which throws on a string it cannot
        // parse.
        swatches.forEach { (dark, color) ->
            Box(
                Modifier
                    .size(32.dp)
                    .background(Color(android.graphics.Color.parseColor(color)), CircleShape)
                    .border(1.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                    .clickable {
                        // Records which theme the tapped swatch stands for, so the picker's result
                        // is reported with that flag through onAccentChanged.
                        isDark.value = dark
                        showColorPicker.value = true
                    }
            )
        }
    }
}

/**
 * Five stars (index 0..4) and, for the three lowest, a feedback field.
 */
@Composable
private fun RateAppContent(
    rating: Int,
    onRatingChange: (Int) -> Unit,
    feedback: TextFieldValue,
    onFeedbackChange: (TextFieldValue) -> Unit,
) {
    // Five tappable stars; tapping star n sets the rating to n, so the rating is a zero-based
    // index.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        for (star in 0..4) {
            // A star is filled when its index is at most the rating; for example, a rating of 2
            // fills stars 0, 1 and 2 and leaves 3 and 4 empty.
            Image(
                painter = painterResource(
                    if (star <= rating) DrawableResources.ic_star_filled else DrawableResources.ic_star_empty
                ),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clickable { onRatingChange(star) },
            )
        }
    }
    // The feedback field appears only for the three lowest ratings, indices 0 to 2; text typed
    // here is kept in the caller's state even if the rating is raised again.
    if (rating in 0..2) {
        OutlinedTextField(value = feedback, onValueChange = onFeedbackChange, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * The accent colour picker: a palette of colours, the selected one outlined.
 */
@Composable
private fun AccentColorDialog(selected: Int, onDismiss: () -> Unit, onSelect: (Int) -> Unit) {
    // Long literals converted with toInt keep the low 32 bits, giving the same packed ARGB ints
    // that parseColor returns, so they compare directly with selected.
    val palette = listOf(
        0xFFD71921, 0xFFF7B600, 0xFF37B7C3, 0xFF0D7C66, 0xFF50B9CE, 0xFF3F51B5, 0xFF9C27B0, 0xFFFFFFFF,
    ).map { it.toInt() }
    // Dismissing outside the palette only calls onDismiss; a colour reaches onSelect only through
    // a swatch tap.
    Dialog(onDismissRequest = onDismiss) {
        Row(
            Modifier
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp))
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            palette.forEach { color ->
                Box(
                    Modifier
                        .size(28.dp)
                        .background(Color(color), CircleShape)
                        .border(
                            if (color == selected) 3.dp else 1.dp,
                            MaterialTheme.colorScheme.onSurface,
                            CircleShape
                        )
                        .clickable { onSelect(color) }
                )
            }
        }
    }
}
