/*
 * Fills one grid cell with the Camera category card, whose content is the camera launcher preview
 * at sizeDp.
 */
package app.home.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import app.cameraconfig.CameraLauncherWidgetPreview

class CategoryItemN(private val sizeDp: Dp, private val onClick : (WidgetCategory) -> Unit) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // onClick reaches the card unchanged, next to WidgetCategory.Camera.
        CategoryCard(widgetSize = sizeDp, category = WidgetCategory.Camera, onClick = onClick, content = { CameraLauncherWidgetPreview(sizeDp) })
    }
}
