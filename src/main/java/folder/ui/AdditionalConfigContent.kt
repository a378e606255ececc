/*
 * Renders the folder config's list of tappable rows. A first row shows the icon-pack icon with the
 * icon_pack_default string, and then there is one row per entry of apps with its bitmap and name.
 * Each row's click goes to a remembered action object built from the activity and the shared
 * expandedState. Rows do not handle taps inline but hand them to ResetLoadingAction or
 * SubmitFolderNameAction. apps and bitmaps are read by the same index, so the two lists must stay
 * aligned.
 */
package folder.ui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget.IconPackManager
import app.ui.main.DrawableResources
import app.ui.main.StringResIds
import compose.noRippleClickable
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity
import image.BitmapImage

/**
 * apps and bitmaps are snapshot lists, so a change to either one recomposes Content. bitmaps needs
 * an entry at every index apps has, because Content indexes it directly.
 */
internal class AdditionalConfigContent(
    private val activity: AppsFolderConfigActivity,
    private val apps: SnapshotStateList<IconPackManager.IconTransformer>,
    private val expandedState: MutableState<Boolean>,
    private val bitmaps: SnapshotStateList<Bitmap?>
) {

    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The key is only activity, so the same action instance survives recompositions and
            // the clickable modifier does not get a new object each time; expandedState is not a
            // key.
            val onReset = remember(activity) { ResetLoadingAction(activity, expandedState) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .noRippleClickable(onReset),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(DrawableResources.ic_icons_pack),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(
                    text = activity.applicationContext.getString(StringResIds.icon_pack_default),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // index reads the bitmap paired with this app. Keying on both activity and app gives
            // each row its own remembered action, which is rebuilt when the entry at that position
            // changes.
            apps.forEachIndexed { index, app ->
                val onSubmit = remember(activity, app) {
                    SubmitFolderNameAction(activity, app, expandedState)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .noRippleClickable(onSubmit),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val bitmap = bitmaps[index]
                    // A null bitmap leaves only the name in the row, so the text starts at the
                    // row's left edge.
                    if (bitmap != null) BitmapImage(bitmap, Modifier.size(24.dp), null)
                    Text(
                        text = app.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
