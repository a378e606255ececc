/*
 * Lays out one category on the widget picker: a centered title, a horizontal pager of widget
 * pages, and a page indicator. For the NewWidgets category, the list holds every Widget entry
 * whose isNew() is true, sorted by NewWidgetComparator. Every other category uses its own widgets
 * list. One pager state drives both the pages and the indicator, so they move together. The
 * enabled flag and the activity are passed to every page.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.commons.HorizontalPagerIndicator
import com.talvarex.dev.somethingwidgets.MainActivity
import com.talvarex.dev.somethingwidgets.ui.Widget
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import kotlin.math.abs

internal class WidgetPickerContent(
    private val category: WidgetCategory,
    private val enabled: Boolean,
    private val activity: MainActivity
) {
    @Composable
    operator fun invoke() {
        // The list is not remembered, so it is filtered and sorted again on every recomposition.
        val widgets = if (category == WidgetCategory.NewWidgets) {
            Widget.entries.filter { it.isNew() }.sortedWith(NewWidgetComparator())
        } else {
            category.widgets
        }
        val itemCount = widgets.size
        Column(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = category.titleResId),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 20.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            )
            // The page count lambda captures itemCount from this composition. An empty list gives
            // zero pages and an indicator with a count of 0.
            val pagerState = rememberPagerState(pageCount = { itemCount })
            val screenWidth = LocalConfiguration.current.screenWidthDp
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(vertical = 48.dp)
                    .height(312.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = (abs(screenWidth - (screenWidth * 0.625f)) / 2f).dp),
                verticalAlignment = Alignment.CenterVertically,
                pageContent = { WidgetPagerPage(pagerState, widgets, enabled, activity)(this, it) }
            )
            // The indicator reads currentPage, targetPage and the offset fraction here, so it
            // recomposes as the pager scrolls.
            HorizontalPagerIndicator(
                count = itemCount,
                currentPage = pagerState.currentPage,
                targetPage = pagerState.targetPage,
                offset = pagerState.currentPageOffsetFraction,
                selectedColor = MaterialTheme.colorScheme.primary,
                unselectedColor = MaterialTheme.colorScheme.onSurface
            )
        }
    }

}
