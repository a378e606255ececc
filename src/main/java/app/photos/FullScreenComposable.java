/*
 * Restartable call wrapper for ConfigComposables.configScreen. It stores every argument of one
 * call, and each invoke repeats that call with the composer it is given. The callbacks and state
 * objects are passed through untouched, so the repeated call sees exactly the values captured at
 * construction. Only the change flags are adjusted before forwarding, and the second invoke
 * argument is ignored.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.glance.ThemeMode2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import photoconfig.ConfigOptions;
import photoconfig.NavigationItem;

public final class FullScreenComposable implements Function2 {
    public final Modifier modifier;
    public final ThemeMode2 themeMode;
    public final ConfigOptions viewState;
    public final NavigationItem pageState;
    public final boolean enabled;
    public final Function0 onBack;
    public final Function1 onUpdateType;
    public final Function2 content;
    public final Function0 onRefresh;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function1 onUpdateRatio;
    public final Function1 onUpdateSizes;
    public final Function1 onUpdateUrl;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function0 onCancel;
    public final Function1 onSave;
    /**
     * changed and changed1 are the two change-flag words of the captured call. defaults is that
     * call's default-argument mask and is forwarded unchanged.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public FullScreenComposable(Modifier modifier, ThemeMode2 themeMode, ConfigOptions viewState, NavigationItem pageState, boolean enabled, Function0 onBack, Function1 onUpdateType, Function2 content, Function0 onRefresh, Function0 onDismiss, Function0 onConfirm, Function1 onUpdateRatio, Function1 onUpdateSizes, Function1 onUpdateUrl, Function1 onEdit, Function1 onDelete, Function0 onCancel, Function1 onSave, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.themeMode = themeMode;
        this.viewState = viewState;
        this.pageState = pageState;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onUpdateType = onUpdateType;
        this.content = content;
        this.onRefresh = onRefresh;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onUpdateRatio = onUpdateRatio;
        this.onUpdateSizes = onUpdateSizes;
        this.onUpdateUrl = onUpdateUrl;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onCancel = onCancel;
        this.onSave = onSave;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // changed has its lowest bit set before going through updateChangedFlags; for example, 4
        // becomes 5. changed1 goes through updateChangedFlags without that bit. The arguments must
        // stay in configScreen's parameter order: several of them share the Function0 or Function1
        // type, so a swap would still compile.
        ConfigComposables.configScreen(this.modifier, this.themeMode, this.viewState, this.pageState, this.enabled, this.onBack, this.onUpdateType, this.content, this.onRefresh, this.onDismiss, this.onConfirm, this.onUpdateRatio, this.onUpdateSizes, this.onUpdateUrl, this.onEdit, this.onDelete, this.onCancel, this.onSave, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
