/*
 * Composable content picked by kind: 0 shows the apps-folder label text, and any other value shows
 * ContactsTwoActionsSquarePreview. Instances are plain function values, and ComposableSingletons
 * wraps kind 0 for reuse.
 */
package folder.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds as StringRes2
import contacts.preview.ContactsTwoActionsSquarePreview

class ComposableLambdaLabel(val kind: Int) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    if (kind == 0) {
    // Turning off font padding drops the platform's extra space above and below the glyphs, so the
    // 12 sp text sits close to its 2 dp bottom padding.
    Text(
                                        text = stringResource(StringRes2.apps_folder_label),
                                        color = Color(0xFF40916C),
                                        fontSize = 12.sp,
                                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                                        modifier = Modifier.padding(start = 12.dp, bottom = 2.dp)
                                    )
    } else {
    ContactsTwoActionsSquarePreview()
    }
  }
}
