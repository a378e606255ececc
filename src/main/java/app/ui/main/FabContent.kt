/*
 * Draws the premium floating action button in the theme's primary and onPrimary colors, with a
 * star icon whose content description comes from a string resource, and a tap calls
 * activity.openPremium(). It extends AnimatedVisibilityScope so MainScreenContent can call it
 * inside the AnimatedVisibility that showFab drives.
 */
package app.ui.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.talvarex.dev.somethingwidgets.MainActivity
import com.talvarex.dev.somethingwidgets.R

@Composable
fun AnimatedVisibilityScope.FabContent(activity: MainActivity) {
    val primary = MaterialTheme.colorScheme.primary
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    FloatingActionButton(
        onClick = { activity.openPremium() },
        containerColor = primary,
        contentColor = onPrimary
    ) {
        Icon(
            painter = painterResource(R.drawable.star_icon),
            contentDescription = stringResource(R.string.premium_feature)
        )
    }
}
