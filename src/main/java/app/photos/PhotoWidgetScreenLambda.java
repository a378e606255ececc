package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.glance.ThemeMode2;
import app.photos.model.ConfigOptions;
import app.photos.model.NavigationItem;

import M3.a_2;
import M3.l;
import M3.p_2;

import x3.C_2;

/**
 * Restart lambda for PhotoWidgetScreen. It keeps every argument so the screen can be called again
 * with the same values when its scope recomposes.
 */
public final class PhotoWidgetScreenLambda implements p_2 {
    public final Modifier modifier;
    public final ThemeMode2 album;
    public final ConfigOptions state;
    public final NavigationItem config;
    public final a_2 onBack;
    public final l onShapeSelected;
    public final p_2 content;
    public final a_2 onCancel;
    public final a_2 onRetry;
    public final a_2 onDone;
    public final l onAlbumSelected;
    public final l onDismiss;
    public final l onPhotoPicked;
    public final a_2 onClose;
    public final a_2 onReset;
    public final a_2 onClear;
    public final l onTitleChanged;
    public final int changedFlags;
    public final int changedFlags2;

    public PhotoWidgetScreenLambda(Modifier modifier, ThemeMode2 album, ConfigOptions state, NavigationItem config, a_2 onBack, l onShapeSelected, p_2 content, a_2 onCancel, a_2 onRetry, a_2 onDone, l onAlbumSelected, l onDismiss, l onPhotoPicked, a_2 onClose, a_2 onReset, a_2 onClear, l onTitleChanged, int changedFlags, int changedFlags2) {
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

    /**
     * Arguments must follow PhotoWidgetScreen's parameter order exactly. Many callbacks share a
     * type, so swapping two of them still compiles. Only the first flags word gets bit 0, which
     * forces execution. The second word is passed on without it.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ConfigComposables.PhotoWidgetScreen(this.modifier, this.album, this.state, this.config, this.onBack, this.onShapeSelected, this.content, this.onCancel, this.onRetry, this.onDone, this.onAlbumSelected, this.onDismiss, this.onPhotoPicked, this.onClose, this.onReset, this.onClear, this.onTitleChanged, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return C_2.a;
    }
}
