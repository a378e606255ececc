/*
 * Compose pieces for the widget configuration screen: a white-tinted battery icon, an expandable
 * banner that asks for background access, a `Content` entry point, a `SettingsListItem` card row
 * and a text-field style. `Content` works out how much screen height is left once system bars, the
 * banner, the top bar and the bottom spacing are taken away. It turns the scroll position into a
 * fading preview alpha and checks battery optimisation state. It then passes all of this, with the
 * caller's callbacks, to `WidgetConfigContent` inside `PreviewSurface`. `SettingsListItem` takes
 * its corner radii from a `ButtonVariant`, so stacked items can share one rounded outline, and it
 * can pulse its border to draw attention.
 */
package app.widgets.base

import android.os.PowerManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.sp
import app.ui.commons.NothingText
import app.ui.commons.AppBarHeight
import app.ui.main.ColorResources
import app.ui.main.DrawableResources
import app.ui.main.StringResIds
import preview.PreviewSurface
import app.glance.DarkModeStyle
import app.glance.ThemeMode2 as ThemeMode
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

/**
 * Fixed heights that `Content` subtracts from the screen height, together with `AppBarHeight` and
 * the system bar insets, to get the space left for the config UI.
 */
val bannerHeight = 44.dp
val bottomSpacing = 12.dp

/**
 * The battery drawable, tinted white for the coloured backgrounds it sits on.
 */
@Composable
fun BatteryIcon(
    modifier: Modifier = Modifier,
    drawableId: Int = DrawableResources.ic_battery_pixels,
    size: Dp = Dp.Unspecified,
) {
    // With an unspecified size, no size modifier is added and the icon keeps the painter's
    // intrinsic size; a specified size such as 20.dp forces a square of that size.
    Icon(
        painter = painterResource(drawableId),
        contentDescription = null,
        modifier = if (size.isSpecified) modifier.size(size) else modifier,
        tint = Color.White
    )
}

/**
 * Only the Allow button calls `onClick`; tapping the icon and title toggles a longer explanation
 * instead. `animateContentSize` on the outer column makes the banner's height follow that
 * expansion smoothly.
 */
@Composable
fun BatteryOptimisationsBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Held inside the banner, so it starts collapsed each time the banner enters composition.
        var expanded by remember { mutableStateOf(false) }

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The non-filling weight lets this group shrink when the title is long. The Allow
            // button then keeps its width, and the title ellipsizes after two lines.
            Row(
                modifier = Modifier.clickable {
                    expanded = !expanded
                }.weight(1f, false),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                BatteryIcon(
                    modifier = Modifier.weight(1f, false),
                    drawableId = DrawableResources.ic_battery_pixels,
                    size = 20.dp,
                )

                NothingText(
                    text = stringResource(StringResIds.enable_background_access),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // Padding sits inside the border, so the white outline wraps the label with a 12 by 6
            // dp gap.
            NothingText(
                text = stringResource(StringResIds.allow),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .border(1.dp, Color.White, RoundedCornerShape(20.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .clickable { onClick() }
            )
        }

        // When shown, this adds the message under the title row; the spacer below adds 6 dp on top
        // of the column's own 6 dp spacing.
        AnimatedVisibility(visible = expanded) {
            Column {

                Spacer(Modifier.height(6.dp))

                NothingText(
                    text = stringResource(StringResIds.battery_optimisations_message),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 3
                )
            }
        }
    }
}

/**
 * `isEnabled` reaches the config content as `isAccentOverridden`, `onAddClick` as `onConfirm` and
 * `footerContent` as `content`. The remaining callbacks and flags are forwarded under their own
 * meaning.
 */
@Composable
fun Content(
    configuration: WidgetConfiguration,
    onThemeSelected: (ThemeMode?) -> Unit,
    onDarkModeStyleSelected: (DarkModeStyle) -> Unit,
    onAccentChanged: (Int, Boolean) -> Unit,
    isEnabled: Boolean,
    onAddClick: () -> Unit,
    footerContent: @Composable () -> Unit,
    showMaterialYouColor: Boolean,
    onRateDismiss: () -> Unit,
    onRateClick: (Int, String?) -> Unit,
    showRateDialog: Boolean
) {

    // The same scroll state drives the preview fade below and is handed to `WidgetConfigContent`,
    // so both read one scroll position.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val density = LocalDensity.current
    // Screen height is taken to pixels so that the insets and fixed heights can be subtracted in
    // one unit.
    val screenHeight = with(density) {
        LocalConfiguration.current.screenHeightDp.dp.toPx()
    }

    val systemBarsInsets = WindowInsets.systemBars.asPaddingValues()
    val paddingTop = systemBarsInsets.calculateTopPadding()

    // Screen height left after the system bars, the banner, the top bar and the bottom spacing
    val availableHeight = screenHeight -
            with(density) { (systemBarsInsets.calculateBottomPadding() + paddingTop).toPx() } -
            with(density) { (bannerHeight + AppBarHeight + bottomSpacing).toPx() }

    // Converted back to dp because `WidgetConfigContent` takes its sizes as Dp.
    var availableHeightDp = with(density) { availableHeight.toDp() }

    // The header gets a quarter of the remaining height; for example, 600 dp left gives a 150 dp
    // header.
    val previewMinHeight = availableHeightDp * 0.25f

    // The state object itself is passed on as `previewFraction`, so the receiver reads each new
    // alpha as it is written.
    val previewAlpha = remember { mutableFloatStateOf(1f) }

    // Restarts on every scroll change and animates alpha from its current value toward 1 -
    // scroll/300, clamped to 0..1: scroll 150 gives 0.5, scroll 300 or more gives 0. Each run
    // lasts 200 ms and moves straight from the start value to the target.
    LaunchedEffect(scrollState.value) {
        // A new scroll value cancels the running effect. Because `initialValue` reads the last
        // alpha written, the next run continues from where the cancelled one stopped, with no
        // jump.
        animate(
            initialValue = previewAlpha.floatValue,
            targetValue = (1f - (scrollState.value / 300f)).coerceIn(0f, 1f),
            animationSpec = tween(durationMillis = 200)
        ) { value, _ -> previewAlpha.floatValue = value }
    }

    // Starts hidden and is handed over as the state object, so `WidgetConfigContent` can open and
    // close the colour picker itself.
    val isVisible = remember { mutableStateOf(false) }
    // The battery banner shows until the app is exempt from battery optimisations.
    val isIgnoringBatteryOptimizations = remember {
        // A missing `PowerManager` makes the safe call yield null, and `== true` turns that into
        // false, so the hint stays shown. Being remembered, the value is read once per entry into
        // composition.
        context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) == true
    }

    PreviewSurface {
        WidgetConfigContent(
            widgetConfiguration = configuration,
            context = context,
            showRateDialog = showRateDialog,
            onRateDismiss = onRateDismiss,
            onAccentChanged = onAccentChanged,
            onRateClick = onRateClick,
            headerHeight = previewMinHeight,
            minSize = availableHeightDp,
            previewFraction = previewAlpha,
            scrollState = scrollState,
            isAccentOverridden = isEnabled,
            onConfirm = onAddClick,
            hideBatteryHint = isIgnoringBatteryOptimizations,
            onThemeSelected = onThemeSelected,
            content = footerContent,
            showColorPicker = isVisible,
            onPreviewChange = {},
        )
    }
}

/**
 * Each corner radius comes from `position`, so items placed one after another can share a grouped
 * outline. With `highlight` set, the card gets a 2 dp border that pulses. By default `action`
 * shows a warning icon at the row's end.
 */
@Composable
fun SettingsListItem(
    modifier: Modifier = Modifier,
    position: ButtonVariant,
    label: String,
    highlight: Boolean = false,
    content: @Composable () -> Unit,
    footer: (@Composable () -> Unit)? = null,
    header: @Composable (() -> Unit)? = null,
    action: @Composable () -> Unit = {
        Spacer(Modifier.width(12.dp))
        Icon(Icons.Rounded.Warning, contentDescription = null)
    }
) {

    val transitions = rememberInfiniteTransition(label = "warning-animation")

    // Runs 1500 ms from surface to primary and then back, a 3000 ms cycle. At the surface end the
    // border matches the card background and seems to vanish.
    val borderColor by transitions.animateColor(
        initialValue = MaterialTheme.colorScheme.surface,
        targetValue = MaterialTheme.colorScheme.primary,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        header?.invoke()

        // Background and border are built from the same four radii, so the pulsing outline follows
        // the card's corners exactly.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(position.topStart, position.topEnd, position.bottomEnd, position.bottomStart)
                )
                .then(
                    if (highlight) {
                        Modifier.border(
                            width = 2.dp,
                            color = borderColor,
                            shape = RoundedCornerShape(position.topStart, position.topEnd,
                                position.bottomEnd, position.bottomStart)
                        )
                    } else Modifier
                )
                .padding(12.dp)
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The non-filling weight lets the content and label shrink so that `action` at the
                // far end stays visible.
                Row(
                    Modifier.weight(1f, false),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    content()

                    // A line height equal to the font size, with no font padding, keeps the label
                    // vertically centred against `content`.
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 15.sp,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }

                action()
            }

            // The footer sits inside the card, under the label row and within the same 12 dp
            // padding.
            footer?.invoke()
        }

    }
}

/**
 * It must be composable because `colorResource` and `MaterialTheme.typography` read from
 * composition. It copies `bodyMedium`, changing only the colour and weight.
 */
@Composable
fun inputTextFieldStyle() = MaterialTheme.typography.bodyMedium.copy(
    color = colorResource(ColorResources.black),
    fontWeight = FontWeight.Medium
)
