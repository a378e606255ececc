/*
 * Supplies composable content as a function object chosen by kind: kind 0 draws a help sheet, and
 * every other kind draws nothing here. The help sheet stacks a centered title, a tappable tutorial
 * row and a scrolling list of three help articles, all colored from the current MaterialTheme
 * color scheme. Tapping the tutorial row sets the host MainActivity's isLoading value to false, so
 * the activity is the only outside state this content changes.
 */
package app.ui.main

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.noRippleClickable
import com.talvarex.dev.somethingwidgets.MainActivity

/**
 * The help sheet's content (kind 0); activity must be a MainActivity, or the cast inside invoke
 * throws ClassCastException.
 */
class HelpMenuLambda(
    val activity: AppCompatActivity,
    val kind: Int,
) : @Composable () -> Unit {

    /**
     * Runs on every recomposition, so all work below must stay cheap and free of side effects
     * except the remembered click handler.
     */
    @Composable
    override fun invoke() {
        // kind 0 renders the help menu modal content, any other kind the screentime config content
        if (kind != 0) {
            // The screentime usage-access content of this merged class is built where it is
            // written, in ScreentimePremiumConfigActivity.AdditionalConfigContent.
            return
        }
        // The cast smart-casts activity for the rest of invoke, which lets the click handler reach
        // isLoading without another cast.
        activity as MainActivity
        // Read once and reused so every text, icon and background follows the same theme instance.
        val colorScheme: ColorScheme = MaterialTheme.colorScheme

        // Keyed on activity, remember hands noRippleClickable the same lambda on each
        // recomposition and builds a new one only if the activity instance changes.
        val onVideoClick: () -> Unit = remember(activity) { { activity.isLoading.value = false } }
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Header text uses the bundled dot-matrix font, unlike the other texts, which keep the
            // theme default.
            Text(
                text = stringResource(StringResIds.help),
                modifier = Modifier.fillMaxWidth(),
                color = colorScheme.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                textAlign = TextAlign.Center,
            )

            // SpaceBetween pushes the chevron to the row's end while the clickable group stays at
            // the start.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(colorScheme.surface)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, false) lets this group shrink to leave room for the chevron without
                // stretching to fill the row; only this group, not the chevron, reacts to taps.
                Row(
                    modifier = Modifier
                        .weight(1f, false)
                        .noRippleClickable(
                            onClick = onVideoClick
                        ),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(DrawableResources.ic_youtube_color),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                    )
                    Text(
                        text = stringResource(StringResIds.watch_video_tutorials),
                        color = colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Black,
                    )
                    // Together with the 12dp spacedBy gap before it, this leaves 24dp after the
                    // text inside the clickable group.
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // The chevron sits outside the clickable group, so tapping it does nothing.
                Icon(
                    painter = painterResource(DrawableResources.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorScheme.primary,
                )
            }
            // Only the article list scrolls; the header and tutorial row stay fixed above it, and
            // rememberScrollState keeps the position across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Articles are fixed title and body string pairs indexed 0 to 2; adding one needs
                // a new resource pair and another HelpItemView call.
                HelpItemView(
                    title = stringResource(StringResIds.help_article_title_0),
                    subtitle = stringResource(StringResIds.help_article_body_0),
                )
                HelpItemView(
                    title = stringResource(StringResIds.help_article_title_1),
                    subtitle = stringResource(StringResIds.help_article_body_1),
                )
                HelpItemView(
                    title = stringResource(StringResIds.help_article_title_2),
                    subtitle = stringResource(StringResIds.help_article_body_2),
                )
            }
        }
    }
}
