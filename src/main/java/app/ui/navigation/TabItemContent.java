/*
 * Restart lambda that re-runs TabBarIconView with the stored selection flag, both icons, label and
 * changed flags when Compose recomposes that scope; the integer Compose supplies is ignored.
 */
package app.ui.navigation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;

public final class TabItemContent implements Function2 {

    public final boolean selected;
    public final ImageVector selectedIcon;
    public final ImageVector unselectedIcon;
    public final String label;
    public final int flags;

    public TabItemContent(boolean selected, ImageVector imageVector, ImageVector imageVector2, String str, int flags) {
        this.selected = selected;
        this.selectedIcon = imageVector;
        this.unselectedIcon = imageVector2;
        this.label = str;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Mask 16 marks only the fifth parameter, passed as null, as defaulted, matching the call
        // in TabIconContent.
        TabViewKt.TabBarIconView(this.selected, this.selectedIcon, this.unselectedIcon, this.label, null, composer, updateChangedFlags, 16);
        return Unit.INSTANCE;
    }
}
