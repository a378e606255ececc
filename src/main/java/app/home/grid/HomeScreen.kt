/*
 * Builds the home tab. HomeScreen stacks HomescreenTopBanner above a fixed two-column
 * LazyVerticalGrid whose cells come from HomeGridContent, sized by a card width worked out from
 * the screen width. The banner's message, click and sale badge depend on isPremium and
 * isWinterSaleActive. CategoryCard frames one category's preview with its icon, title and optional
 * "new" badge, and reports taps with its category.
 */
package app.home.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

/**
 * The home tab: the banner (premium offer or the add-widgets hint) above a two-column grid of the
 * "try the latest widgets" cell and one card per category. Tapping a card hands its category to
 * onCategoryClick, which opens the category's picker sheet.
 */
@Composable
fun HomeScreen(
    modifier: Modifier?,
    isPremium: Boolean,
    isDark: Boolean,
    isWinterSaleActive: Boolean,
    onPremiumClick: () -> Unit,
    onCategoryClick: (WidgetCategory) -> Unit,
    onRateClick: () -> Unit,
) {
    // Two cards and three 12dp gaps share the screen width.
    val cardWidth = (LocalConfiguration.current.screenWidthDp - 36) / 2f
    Column(modifier = (modifier ?: Modifier).fillMaxSize()) {
        // Only the sides and top are padded; the gap under the banner comes from the grid's 12 dp
        // content padding.
        HomescreenTopBanner(
            Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 12.dp),
            isPremium,
            isWinterSaleActive,
            onPremiumClick
        )
        // The 12 dp content padding on both sides plus the 12 dp column spacing are the three gaps
        // in cardWidth. A 360 dp screen gives (360 - 36) / 2 = 162 dp per card, and 2 × 162 + 36
        // fills the width exactly.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = HomeGridContent(cardWidth, onCategoryClick)
        )
    }
}

/**
 * Without premium the banner offers it (with the winter-sale badge while the sale runs) and opens
 * the premium screen when tapped; with premium it only shows the add-widgets hint.
 */
@Composable
fun HomescreenTopBanner(modifier: Modifier, isPremium: Boolean, isWinterSaleActive: Boolean, onClick: () -> Unit) {
    // Clipping before background and clickable rounds both the fill and the ripple. With premium
    // the row ignores taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.surface)
            .clickable(enabled = !isPremium, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight with fill = false lets the text shrink to make room for the badge, but never
        // stretch past its own width.
        Text(
            text = stringResource(if (isPremium) R.string.home_screen_banner_message else R.string.home_screen_banner_message_unlock),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1f, fill = false)
        )
        // The badge shows only without premium and during the sale, the same case in which the
        // unlock message appears.
        if (!isPremium && isWinterSaleActive) {
            WinterSaleBadge(Modifier.padding(start = 8.dp))
        }
    }
}

/**
 * A small white bold label on a pill shape, placed after the banner text.
 */
@Composable
fun WinterSaleBadge(modifier: Modifier) {
    // RoundedCornerShape(50) means 50 percent, so the badge has fully round ends whatever its
    // height.
    Text(
        text = stringResource(R.string.winter_sale),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        modifier = modifier
            .background(Color(0xFF219B9D), RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 4.dp)
    )
}

/**
 * One category cell: the category's preview in a square of widgetSize, then its icon and title.
 * The "new" badge shows while the category holds a new widget, unless the caller says otherwise.
 */
@Composable
fun CategoryCard(
    widgetSize: Dp,
    category: WidgetCategory,
    onClick: (WidgetCategory) -> Unit,
    showNewBadge: Boolean = category.hasNewWidgets(),
    content: @Composable () -> Unit,
) {
    // Width is fixed to widgetSize and the clip sits before clickable, so the tap ripple follows
    // the 14 dp corners of the whole card.
    Column(
        modifier = Modifier
            .width(widgetSize)
            .clip(RoundedCornerShape(14.dp))
            .clickable { onClick(category) },
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // A square of widgetSize keeps every preview slot the same size, with the content centred
        // in it.
        Box(modifier = Modifier.size(widgetSize), contentAlignment = Alignment.Center) {
            content()
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(category.iconResId),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier.size(16.dp)
            )
            // Like the banner text, the title may shrink, so a long title still leaves room for
            // the badge.
            Text(
                text = stringResource(category.titleResId),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f, fill = false)
            )
            // showNewBadge defaults to category.hasNewWidgets(), evaluated at each call unless the
            // caller passes a value.
            if (showNewBadge) {
                // Same pill shape and colours as the winter-sale badge, with smaller text and
                // padding.
                Text(
                    text = stringResource(R.string.new_widget_badge),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .background(Color(0xFF219B9D), RoundedCornerShape(50))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                )
            }
        }
    }
}
