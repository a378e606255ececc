/*
 * Renders one of three composable bodies, chosen by the integer kind given to the constructor.
 * Kind 0 draws a tinted 24 dp icon, kind 1 draws a 14 sp message text, and any other value falls
 * through to CategoryWidgetPreview. ComposableSingletons builds it with kind 0 and calls invoke
 * from a composable lambda, so invoke has to run inside composition.
 */
package app.widget.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Each kind selects one of the composable lambda bodies held by this class.
class ComposableIconLambda(private val kind: Int) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> {
                val `icon$iv` = app.ui.main.DrawableResources.ic_app_store
                // Size is applied before padding, so the 3 dp inset sits inside the 24 dp box and
                // the image itself is drawn in 18 dp per side.
                val `modifier$iv` = androidx.compose.ui.Modifier.size(24.dp).padding(3.dp)
                // A null description makes accessibility services treat the icon as decorative.
                val `contentDescription$iv` = null
                val `painter$iv` = androidx.compose.ui.res.painterResource(
                    id = `icon$iv`
                )
                androidx.compose.foundation.Image(
                    painter = `painter$iv`,
                    contentDescription = `contentDescription$iv`,
                    modifier = `modifier$iv`,
                    colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                        color = androidx.compose.ui.graphics.Color(
                            4278235065
                        )
                    )
                )
            }

            1 -> {
                val `text$iv` = androidx.compose.ui.res.stringResource(
                    id = app.ui.main.StringResIds.dialog_schedule_alarm_message
                )
                val `style$iv` = androidx.compose.ui.text.TextStyle(
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                )
                androidx.compose.material3.Text(
                    text = `text$iv`,
                    fontSize = 14.sp,
                    style = `style$iv`
                )
            }

            else -> {
                // Every kind other than 0 or 1, negatives included, lands here.
                widgetpreview.CategoryWidgetPreview()
            }
        }
    }
}
