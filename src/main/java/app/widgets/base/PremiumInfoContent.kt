/*
 * Renders a full-screen Compose page that describes the premium pack and ends with one button
 * whose click runs the caller's onClick. Below a top bar and divider, one column splits into a
 * scrollable list of benefits at the top and a fixed call-to-action block at the bottom. The
 * header size is derived from totalHeight. The page is drawn by calling an instance as a function
 * inside composition.
 */
package app.widgets.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.premium.PremiumContentHeader
import app.ui.commons.TopAppBar

/**
 * Holds no state of its own beyond the two constructor values: totalHeight only sizes the header,
 * and onClick only feeds the button.
 */
class PremiumInfoContent(val totalHeight: Int, val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        // systemBarsPadding insets the whole page, so the top bar and the button stay clear of the
        // status and navigation bars.
        Column(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopAppBar(modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp), "Premium")
            HorizontalDivider(
                thickness = 0.75.dp,
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.25F)
            )
            // SpaceBetween pushes the benefits list to the top and the call-to-action block to the
            // bottom when the content is shorter than the screen.
            Column(
                modifier = Modifier.fillMaxSize().padding(12.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1F, fill = false) lets this column take only the height it needs, up to
                // whatever the bottom block leaves. On a short screen the list then scrolls
                // instead of pushing the button off screen. verticalScroll sits after the weight
                // so it scrolls within that bounded height.
                Column(
                    modifier = Modifier.weight(1F, fill = false).fillMaxWidth().padding(bottom = 12.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(space = 6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header is one fifth of totalHeight, read as dp: a totalHeight of 800
                    // gives a 160.dp header. The division is done in float, so 810 gives 162.dp
                    // with no rounding.
                    PremiumContentHeader(size = (totalHeight / 5F).dp)
                    Text(
                        text = "✔\uFE0F Exclusive Widgets – Access premium widgets like advanced battery stats, photo frames, and more!",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = "✔️ One-Time Purchase – No subscriptions, no hassle—just lifetime access.",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = "✔\uFE0F Support Innovation – Help me bring more features and widgets to all Android devices.",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center,
                    )
                }
                // This column has no weight, so it keeps its natural height and stays laid out
                // below the scrollable list.
                Column(
                    verticalArrangement = Arrangement.spacedBy(space = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The rounded shape is passed with the gradient, so the fill is drawn with
                    // those corners. Padding comes after the background, so the gap sits inside
                    // the gradient.
                    Box(
                        modifier = Modifier.fillMaxWidth().background(
                            Brush.linearGradient(listOf(Color(0xFF159957), Color(0xFF155799))),
                            RoundedCornerShape(14.dp)
                        ).padding(12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text takes colorScheme.background as its colour, so its colour
                        // follows the theme while the gradient behind it stays fixed.
                        Text(
                            text = "This widget is part of the Premium Pack. Please unlock the premium features to access and use this widget",
                            color = MaterialTheme.colorScheme.background,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                    // onClick is passed through unchanged. The label comes from TextButtonContent.
                    TextButton(
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        ),
                        content = { TextButtonContent() }
                    )
                }
            }
        }
    }
}
