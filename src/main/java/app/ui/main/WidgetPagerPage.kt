/*
 * Builds the content of one pager page from the widget at the given index in the held list. Each
 * call lays out the widget's preview on top and, below it, the badges, the texts and a single
 * action button. The pager state is shared by all pages and only used for drawing. The unlocked
 * flag only matters for premium widgets. Taps go back to the held activity, either to open the
 * premium screen or to add the widget.
 */
package app.ui.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talvarex.dev.somethingwidgets.MainActivity
import com.talvarex.dev.somethingwidgets.ui.Widget

/**
 * One page of the widget picker pager: the widget's preview, its badges and texts,
 * and a button that either adds the widget or unlocks it.
 */
internal class WidgetPagerPage(
    val pagerState: PagerState,
    val widgets: List<Widget>,
    val unlocked: Boolean,
    val activity: MainActivity,
    ) {
    /**
     * The pager's page content calls this with its PagerScope and the page index. The scope
     * parameter is not read.
     */
    @Composable
    operator fun invoke(
        scope: PagerScope,
        index: Int,
        ) {
        // Index must lie within the widgets list, or the list lookup throws; the pager's page
        // count has to match the list size.
        val widget = widgets[index]
        // Passes the shared pager state and this page's own index to PagerSaturationDrawer, and
        // uses its result as the cached draw block for the whole page. Every child below is drawn
        // through it.
        Box(
            modifier = Modifier.drawWithCache(PagerSaturationDrawer(pagerState, index)),
            contentAlignment = Alignment.Center,
            ) {
            // The column is a fixed 312dp wide and fills the page height. SpaceBetween pushes the
            // preview box to the top and the text block to the bottom, with any leftover height
            // between them.
            Column(
                modifier = Modifier
                    .width(312.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                // Weight with fill false caps this box at the height left over after the text
                // block is measured, without forcing it to take all of it. The preview gets up to
                // 156dp and shrinks on short pages instead of pushing the texts off screen.
                Box(
                    modifier = Modifier
                        .height(156.dp)
                        .weight(1f, fill = false),
                    contentAlignment = Alignment.Center,
                    ) {
                    // With no preview the box stays empty but still reserves its height, so the
                    // texts don't jump upward.
                    widget.preview?.invoke()
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        ) {
                        // Each flag adds its own pill, so a widget can show none, one or both
                        // badges side by side, 12dp apart.
                        if (widget.isNew()) {
                            // The new and premium pills use the same two colours with border and
                            // fill swapped, so the two badges can be told apart when shown
                            // together.
                            Box(
                                modifier = Modifier
                                    .wrapContentSize(Alignment.Center)
                                    .border(
                                        border = BorderStroke(1.5.dp, Color(0xFFF6BA0A)),
                                        shape = RoundedCornerShape(50.dp)
                                        )
                                    .background(
                                        color = Color(0xFF219B9D),
                                        shape = RoundedCornerShape(50.dp)
                                        )
                                    .padding(horizontal = 12.dp, vertical = 6.dp),
                                contentAlignment = Alignment.Center
                                ) {
                                // Font padding is turned off so the pill's height comes only from
                                // the 6dp vertical padding and the 11sp dot-matrix text.
                                Text(
                                    text = stringResource(StringResIds.new_widget),
                                    color = Color.White,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(
                                        Font(FontResources.led_dot_matrix)
                                        ),
                                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                    )
                            }
                        }
                        // The premium badge is shown whatever the unlocked flag says. Only the
                        // action button below reacts to unlocking.
                        if (widget.isPremium()) {
                            Box(
                                modifier = Modifier
                                    .wrapContentSize(Alignment.Center)
                                    .border(
                                        border = BorderStroke(1.5.dp, Color(0xFF219B9D)),
                                        shape = RoundedCornerShape(50.dp)
                                        )
                                    .background(
                                        color = Color(0xFFF6BA0A),
                                        shape = RoundedCornerShape(50.dp)
                                        )
                                    .padding(horizontal = 12.dp, vertical = 6.dp),
                                contentAlignment = Alignment.Center
                                ) {
                                Text(
                                    text = stringResource(StringResIds.pro),
                                    color = Color.White,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(
                                        Font(FontResources.led_dot_matrix)
                                        ),
                                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                    )
                            }
                        }
                    }
                    // The name id is converted with toInt before it is looked up as a string
                    // resource. When it is null the line is left out and the texts below move up.
                    if (widget.nameResId != null) {
                        Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = stringResource(widget.nameResId.toInt()),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                            )
                    }
                    // The size text is the only text always shown. It is a plain string from the
                    // widget, not a resource id.
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = widget.size,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                        )
                    // Same rule as the name: with a null id there is no description line.
                    if (widget.descriptionResId != null) {
                        Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = stringResource(widget.descriptionResId.toInt()),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                            )
                    }
                    // The expression reduces to premium and not unlocked. Example: a premium
                    // widget with unlocked false gives true and false-or-true, so the unlock
                    // button shows. With unlocked true the second part is false and the add button
                    // shows. A non-premium widget always gets the add button, whatever the flag.
                    val isVisible = widget.isPremium() && (!widget.isPremium() || !unlocked)
                    // Exactly one of the two buttons is built per page, so a locked premium widget
                    // offers no way to add it from here.
                    if (isVisible) {
                        // Clickable comes after the inner padding, so only the content area inside
                        // the 12dp by 6dp padding reacts to taps, not the whole coloured pill.
                        Row(
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .background(
                                    Color(0xFFF6BA0A),
                                    shape = RoundedCornerShape(40.dp)
                                    )
                                .padding(horizontal = 12.dp, vertical = 6.dp)
                                .clickable(onClick = { activity.openPremium() }),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                            ) {
                            // The icon has no content description, so accessibility services read
                            // only the unlock text beside it.
                            Icon(
                                painter = painterResource(DrawableResources.ic_unlock_pixels),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = Color.White
                                )
                            // The unlock label is white on the amber fill rather than taken from
                            // the theme, matching the premium badge.
                            Text(
                                text = stringResource(StringResIds.unlock),
                                color = Color.White,
                                fontSize = 14.sp,
                                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                )
                        }
                    } else {
                        // This button uses theme colours, unlike the fixed-colour unlock button.
                        // It is padded 10dp vertically against 6dp there, so its pill is taller.
                        Row(
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .background(
                                    MaterialTheme.colorScheme.primary,
                                    shape = RoundedCornerShape(40.dp)
                                    )
                                .padding(horizontal = 12.dp, vertical = 10.dp)
                                .clickable(onClick = { activity.addWidget(widget) }),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                            ) {
                            // The add icon is 18dp against 16dp on the unlock icon and is tinted
                            // with the theme's on-primary colour, so it stays readable on the
                            // primary fill.
                            Icon(
                                imageVector = Icons.Rounded.AddCircle,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = MaterialTheme.colorScheme.onPrimary
                                )
                            // Label and icon share the on-primary colour. A theme change recolours
                            // the whole button together.
                            Text(
                                text = stringResource(StringResIds.add_widget),
                                color = MaterialTheme.colorScheme.onPrimary,
                                fontSize = 14.sp,
                                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                )
                        }
                    }
                }
            }
        }
    }


}
