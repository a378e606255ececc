/*
 * Renders the premium purchase screen as a composable that is built as an object rather than
 * declared as a function. The constructor captures the layout height, the purchase and restore
 * callbacks, the remote flags, the status text and a modifier, and invoke() lays them out. A top
 * bar and divider sit above a body split in two: a scrollable list of features, and an action area
 * held at the bottom. Purchase and restore taps go straight to onPurchase and onRestore. The
 * winter-sale banner follows visibleState.isWinterSaleActive, and the status badge appears only
 * while statusText is not blank.
 */
package app.premium

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.SessionState
import R.RemoteConfigData
import app.ui.commons.TopAppBar
import app.ui.main.FontResources
import app.ui.main.StringResIds

class PremiumContent(
    private val height: Int,
    private val onPurchase: () -> Unit,
    private val onRestore: () -> Unit,
    private val visibleState: RemoteConfigData,
    private val modifier: Modifier,
    private val statusText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The caller's modifier is applied only to this outer column, and inner layouts start from
        // a fresh Modifier. The background comes before systemBarsPadding, so the color also fills
        // the area behind the system bars while the content stays inside them.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            TopAppBar(
                modifier = Modifier.padding(horizontal = 12.dp),
                title = stringResource(StringResIds.premium),
            )

            HorizontalDivider(
                thickness = 0.75.dp,
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.25f)
            )

            // SpaceBetween pushes the feature list to the top and the action column to the bottom
            // when the content is shorter than the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // weight(1f, false) lets this column use at most the height left after the
                // unweighted action column is measured, without forcing it to fill that height.
                // verticalScroll then scrolls the features when they overflow, so the buttons
                // always stay on screen. The bottom padding is placed before the scroll, so it
                // sits outside the scrolling content.
                Column(
                    modifier = Modifier
                        .weight(1f, false)
                        .fillMaxWidth()
                        .padding(bottom = 12.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The header size scales with the height passed in, which is read as dp. For
                    // example, a height of 700 gives a 100.dp header.
                    PremiumContentHeader(size = (height / 7f).dp)

                    // RoundedCornerShape(20) takes a percentage of the shorter side, so the corner
                    // radius grows with the card.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20))
                            .padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Text(
                            text = "✔\uFE0F Exclusive Widgets – Access premium widgets like weather forecast, screen time and more!",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Light,
                            textAlign = TextAlign.Center
                        )

                        Text(
                            text = "✔\uFE0F One-Time Purchase – No subscriptions, no hassle—just lifetime access.",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Light,
                            textAlign = TextAlign.Center
                        )

                        Text(
                            text = "✔\uFE0F Support Innovation – Help me bring more features and widgets to all Android devices.",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Light,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Without a weight, this column is measured at its natural height before the
                // scrolling column gets the remaining space.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // IntrinsicSize.Min makes the row as tall as its tallest child needs, so the
                    // badge and banner can be centered against each other.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // premiumBadge(statusText) is built on every invoke. The badge animates in
                        // or out only when statusText switches between blank and non-blank, and
                        // text made only of whitespace counts as blank.
                        AnimatedVisibility(
                            visible = statusText.isNotBlank(),
                            modifier = Modifier.wrapContentSize(),
                            content = premiumBadge(statusText),
                        )

                        // weight(1f, false) lets the banner take the row width the badge leaves
                        // over and wrap its text there, without stretching when it is narrower.
                        AnimatedVisibility(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f, false),
                            visible = visibleState.isWinterSaleActive,
                            content = PremiumComposables.winterSaleBannerLambda,
                        )

                    }

                    // Purchase Button
                    TextButton(
                        onClick = onPurchase,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                        content = PremiumComposables.limitedTimeOfferLambda,
                    )

                    // Only the bounds of the restore text are clickable. The Row keeps the text
                    // and the optional progress indicator centered on one line.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Restore Flow Hint
                        Text(
                            modifier = Modifier.clickable(onClick = onRestore),
                            text = "Restore purchase",
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center,
                        )

                        // No session state is passed in here, so the indicator stays hidden
                        if (null == SessionState.Loading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(start = 6.dp)
                                    .size(12.dp),
                                color = MaterialTheme.colorScheme.primary,
                                strokeWidth = 2.dp,
                            )
                        }
                    }
                }
            }
        }
    }
}
