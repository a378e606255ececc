/*
 * Composable body that draws the folder_name string resource as 12 sp semi-bold text. The
 * isSelected state sets the color: a fixed color constant when true, the theme's onSurface color
 * when false. Because the state is read during composition, a change to it recomposes this body.
 */
package folder.ui;

import app.ui.main.StringResIds;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

// Folder name label, drawn in a fixed color while the state is set.
public final class FolderNameLabel implements kotlin.jvm.functions.Function2 {
    public final State isSelected;

    public FolderNameLabel(State state) {
        this.isSelected = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int i = AppsFolderConfigActivity.DEFAULT_VALUE;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                int i3 = intValue;
                ComposerKt.traceEventStart(-290037779, i3, -1, "com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity.AdditionalConfigContent.<anonymous> (AppsFolderConfigActivity.kt:209)");
            }
            String text = StringResources_androidKt.stringResource(StringResIds.folder_name, composer, 0);
            long j;
            // Each branch opens its own replace group with a distinct key, so the two color paths
            // keep separate slots. The false branch reads the theme inside its group because that
            // read is a composable call.
            if (((Boolean) this.isSelected.getValue()).booleanValue()) {
                composer.startReplaceGroup(446572862);
                composer.endReplaceGroup();
                j = ColorKt.Color(4284586890L);
            } else {
                composer.startReplaceGroup(446574422);
                j = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU();
                composer.endReplaceGroup();
            }
            // Only text, color, font size and weight are given. The remaining arguments are
            // defaults, and the trailing ints tell Text which parameters were supplied.
            TextKt.Text__4IGK_g(text, null, j, TextUnitKt.getSp(12), null, FontWeight.Companion.getSemiBold(), null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
