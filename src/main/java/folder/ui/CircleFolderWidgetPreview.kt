/*
 * Previews the circle folder at a default 156 dp diameter, with ring sizes derived from that
 * diameter.
 */
package folder.ui

import app.ui.main.DrawableResources as DrawableRes
import preview.PreviewSurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

@Preview
@Composable
fun previewCircleFolderWidget(diameter: Dp = 156.dp){
    val iconResIds = listOf(
        DrawableRes.ic_chrome,
        DrawableRes.ic_google_home,
        DrawableRes.ic_duck_duck,
        DrawableRes.ic_atom,
        DrawableRes.ic_playstore,
        DrawableRes.ic_atom,
        DrawableRes.ic_atom,
        DrawableRes.ic_duck_duck,
        DrawableRes.ic_apps_menu
    )
    // Side of the square inscribed in the circle: 156 / √2 ≈ 110.3, giving radius ≈ 55.2 and icon
    // size ≈ 31.5; only the first six listed icons are drawn.
    val containerSide = diameter.value / sqrt(2f)
    PreviewSurface(
        content = CircleFolderPreviewContent(
            diameter = diameter,
            iconResIds = iconResIds,
            radius = containerSide/2f,
            iconSize = containerSide/3.5f
        )
    )
}
