/*
 * Composes the premium header and the premium screen's entry point. The header runs three infinite
 * animations on one shared transition, each lasting five seconds, which slide a tinted cart image
 * across the screen while shrinking and fading it away from the centre, and stacks the title texts
 * below it. The screen function passes the screen height, callbacks and config state to a content
 * builder and invokes the composable it returns inside a preview surface.
 */
package app.premium

import androidx.compose.foundation.layout.RowScope
import folder.ui.TextButtonContent
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import R.RemoteConfigData
import preview.PreviewSurface
import kotlin.math.abs

/**
 * Holds composable lambdas as values so callers can pass them straight into slot parameters;
 * winterSaleBannerLambda is the same banner lambda defined with the offer content.
 */
internal object PremiumComposables {

    val winterSaleBannerLambda = PremiumOfferContent

    /**
     * Renders the Content of a TextButtonContent created with 1, inside the caller's RowScope.
     */
    val limitedTimeOfferLambda: @Composable RowScope.() -> Unit = {
        with(TextButtonContent(1)) { Content() }
    }
}

@Preview
@Composable
fun ColumnScope.PremiumContentHeader(size: Dp) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // All three values below share this transition and last 5000 ms each, and their easings are
    // symmetric, so at mid-cycle all three are zero together: the image is centred, full size and
    // opaque.
    val infiniteTransition = rememberInfiniteTransition(label = "PathTransition")



    // Multiplied by the screen width below: on a 400 dp screen the image slides from -240 dp to
    // 240 dp, then jumps back to the left, because infiniteRepeatable restarts by default.
    val pathProgressY by infiniteTransition.animateFloat(
        initialValue = -0.6f, // starting position
        targetValue = 0.6f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 5_000, // duration in milliseconds for the entire journey
                delayMillis = 0,
                easing = EaseInOutSine // easing function
            )
        ), label = "PathCompletion"
    )

    // Only the magnitude is used, so the drawn scale runs 0.7, up to 1 at mid-cycle, then back to
    // 0.7.
    val scale by infiniteTransition.animateFloat(
        initialValue = -.3f, targetValue = .3f, animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 5_000, delayMillis = 0, easing = EaseInOutCubic
            )
        ), label = "scaleAnimation"
    )
    // Linear fade source: 1 - |alpha| goes from 0.05 up to 1 at mid-cycle and back down to 0.05.
    val alpha by infiniteTransition.animateFloat(
        initialValue = -.95f, targetValue = .95f, animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 5_000, delayMillis = 0, easing = LinearEasing
            )
        ), label = "scaleAnimation"
    )


    // Modifier order matters: size is set first, offset moves the whole box, graphicsLayer scales
    // and fades it around its centre, and the 24 dp padding shrinks the drawn image inside that
    // box.
    Image(
        modifier = Modifier
            .size(size)
            .offset(x = (pathProgressY * screenWidth).dp, y = 0.dp)
            .graphicsLayer {
                scaleX = 1f - abs(scale)
                scaleY = 1f - abs(scale)
                // this.alpha is the layer property; the bare alpha on the right is the animated
                // value.
                this.alpha = 1f - abs(alpha)
            }
            .padding(24.dp),
        painter = painterResource(DrawableResources.ic_cart_pixels),
        contentDescription = null,
        colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.primary)
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = "Unlock",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.Center

        )
        // The outer padding spaces the pill from its neighbours, the background draws the circular
        // fill, and the inner padding keeps the text off its edges; the text uses the theme
        // background colour to stand out against the fill.
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .background(color = Color(0xFFF7B600), shape = CircleShape)
                .padding(horizontal = 22.dp, vertical = 12.dp),
            text = "Premium",
            color = MaterialTheme.colorScheme.background,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.Center

        )
        Text(
            text = "Widgets",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .padding(12.dp),
            text = "Take your widget experience to the next level! Make your home screen truly yours \uD83D\uDE80",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,

            )


    }
}

@Preview
@Composable
fun PremiumScreen(
    modifier: Modifier = Modifier,
    statusText: String,
    state: RemoteConfigData,
    onRestore: () -> Unit,
    onPurchase: () -> Unit,

    ) {

    val screenHeight = LocalConfiguration.current.screenHeightDp




    PreviewSurface {
        // PremiumContent returns a composable that the trailing () invokes at once. Its arguments
        // are positional, so their order must match its own parameter list, which differs from
        // this function's order.
        PremiumContent(
            screenHeight,
            onPurchase,
            onRestore,
            state,
            modifier,
            statusText,
        )()


    }
}
