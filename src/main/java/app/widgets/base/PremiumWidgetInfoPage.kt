/*
 * Renders the premium info content inside a PreviewSurface, passing it the current screen height
 * in dp and the click callback.
 */
package app.widgets.base

import preview.PreviewSurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun PremiumWidgetInfoPage(onClick: () -> Unit) {

    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    PreviewSurface {
        PremiumInfoContent(screenHeightDp, onClick)()
    }

}
