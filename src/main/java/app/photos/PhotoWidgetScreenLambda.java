/*
 * Restart entry for ConfigComposables.PhotoWidgetScreen. It captures the full argument list of one
 * call: modifier, selected album, ConfigOptions state, navigation item, a nested content lambda,
 * twelve callbacks and two words of changed flags. On invoke it replays that call unchanged with
 * the composer it receives.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.glance.ThemeMode2;
import app.photos.model.ConfigOptions;
import app.photos.model.NavigationItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PhotoWidgetScreenLambda implements Function2 {
    public final Modifier modifier;
    public final ThemeMode2 album;
    public final ConfigOptions state;
    public final NavigationItem config;
    public final Function0 onBack;
    public final Function1 onShapeSelected;
    /**
     * content is itself a composable Function2 forwarded as it is; this class never invokes it.
     */
    public final Function2 content;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onDone;
    public final Function1 onAlbumSelected;
    public final Function1 onDismiss;
    public final Function1 onPhotoPicked;
    public final Function0 onClose;
    public final Function0 onReset;
    public final Function0 onClear;
    public final Function1 onTitleChanged;
    /**
     * Two flag words are stored because PhotoWidgetScreen takes two changed-flag ints, each handed
     * back in its own position.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public PhotoWidgetScreenLambda(Modifier modifier, ThemeMode2 album, ConfigOptions state, NavigationItem config, Function0 onBack, Function1 onShapeSelected, Function2 content, Function0 onCancel, Function0 onRetry, Function0 onDone, Function1 onAlbumSelected, Function1 onDismiss, Function1 onPhotoPicked, Function0 onClose, Function0 onReset, Function0 onClear, Function1 onTitleChanged, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.album = album;
        this.state = state;
        this.config = config;
        this.onBack = onBack;
        this.onShapeSelected = onShapeSelected;
        this.content = content;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onDone = onDone;
        this.onAlbumSelected = onAlbumSelected;
        this.onDismiss = onDismiss;
        this.onPhotoPicked = onPhotoPicked;
        this.onClose = onClose;
        this.onReset = onReset;
        this.onClear = onClear;
        this.onTitleChanged = onTitleChanged;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first word gets bit 0 set before updateChangedFlags; the second goes through
        // updateChangedFlags without that bit, the same way ConfigContentLambda treats its two
        // words.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Argument order must match the PhotoWidgetScreen signature exactly; many parameters share
        // the Function0 and Function1 types, so a swap would still compile.
        ConfigComposables.PhotoWidgetScreen(this.modifier, this.album, this.state, this.config, this.onBack, this.onShapeSelected, this.content, this.onCancel, this.onRetry, this.onDone, this.onAlbumSelected, this.onDismiss, this.onPhotoPicked, this.onClose, this.onReset, this.onClear, this.onTitleChanged, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
