/*
 * Draws a 28 dp icon that reflects premium status: a diamond tinted a fixed green when premium,
 * otherwise a lock tinted with the theme's primary color. Tapping it runs a remembered
 * PremiumLaunchAction. That action is built from the premium State holder and the activity.
 */
package app.ui.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.MainActivity
import com.talvarex.dev.somethingwidgets.R

internal class PremiumIconContent(
    private val isPremium: State<Boolean>,
    private val activity: MainActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // painter holds a drawable resource id, not a Painter; painterResource converts it below.
        val painter =
            if (isPremium.value) {
                R.drawable.ic_premium_diamond
            } else {
                R.drawable.ic_lock_pixels_2
            }
        val color = if (isPremium.value) Color(0xFF0D7C66) else MaterialTheme.colorScheme.primary
        // Keyed on the State holder rather than its value, so the action is not recreated when
        // premium status flips. PremiumLaunchAction receives the holder itself.
        val onClick = remember(isPremium, activity) {
            PremiumLaunchAction(
                isPremium,
                activity
            )
        }
        Image(
            painter = painterResource(id = painter),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .clickable(
                    onClick = { onClick.invoke() }
                ),
            colorFilter = ColorFilter.tint(color)
        )
    }
}
