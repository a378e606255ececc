/*
 * Three composable bodies chosen by classId. Value 0 draws the same 32 dp, 180-degree-rotated back
 * arrow tinted with onBackground that BackArrowLambda draws. Value 1 renders the photo widget
 * configuration screen with fixed sample data and remembered preview callbacks. Any other value
 * shows the camera launcher widget preview. Each branch skips when Compose allows and wraps its
 * content in optional trace markers.
 */
package app.picker.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.cameraconfig.CameraLauncherWidgetPreviewKt;
import app.glance.ThemeMode2;
import app.photos.configure.AspectChangePreviewAction;
import app.photos.configure.ClearPhotosPreviewAction;
import app.photos.configure.NavigateBackPreviewAction;
import app.photos.configure.PhotoMovePreviewAction;
import app.photos.configure.PhotoWidgetConfigureScreenKt;
import app.photos.configure.PickFolderPreviewAction;
import app.photos.configure.PickPhotosPreviewAction;
import app.photos.configure.RemovePhotoPreviewAction;
import app.photos.configure.SavePreviewAction;
import app.photos.configure.SelectPhotoPreviewAction;
import app.photos.configure.ShapeChangePreviewAction;
import app.photos.configure.SizeChangePreviewAction;
import app.photos.configure.SourceChangePreviewAction;
import app.photos.model.AspectRatio;
import app.photos.model.PhotoItem;
import app.photos.model.PhotoSource;
import app.photos.model.PhotoStyle;
import app.photos.model.PhotoWidgetConfig;
import app.ui.main.DrawableResources;
import app.ui.main.IgnoreValueLambda;

import java.util.List;

public final class PreviewLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged composable lambdas this instance runs.
    public final int classId;

    /**
     * Values other than 0 and 1 all fall through to the camera preview branch.
     */
    public PreviewLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The body runs unless changed has 2 in its low two bits and the composer permits
                // skipping.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-44318282, changed, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.ComposableSingletons$MultiAppSelectorActivityKt.lambda$-44318282.<anonymous> (MultiAppSelectorActivity.kt:102)");
                    }
                    // Rotating the right-arrow drawable half a turn makes it point back without
                    // needing a second asset.
                    Modifier rotatedModifier = RotateKt.rotate(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32)), 180.0f);
                    // The "Back" label gives the icon a content description for accessibility, and
                    // the tint follows the current color scheme.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_arrow_right_pixels, composer, 0), "Back", rotatedModifier, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(), composer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipping, the composer still advances past this group so later groups
                    // read the right slots.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Uses the same skip rule as the other branches, so a preview whose inputs have
                // not changed is not rebuilt.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1143943282, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ComposableSingletons$PhotoWidgetConfigureScreenKt.lambda$-1143943282.<anonymous> (PhotoWidgetConfigureScreen.kt:818)");
                    }
                    // Sample inputs are fixed: dark theme, directory source, and two photos with
                    // ids "photo-1" and "photo-2". This lets the screen be seen with a non-empty
                    // list.
                    ThemeMode2 themeMode = ThemeMode2.Dark;
                    PhotoSource source = PhotoSource.DIRECTORY;
                    List photos = kotlin.collections.CollectionsKt.listOf(new PhotoItem[]{new PhotoItem("photo-1", null, null, 0L, 30),
                            new PhotoItem("photo-2", null, null, 0L, 30)});
                    // Uses the default style preset and the TALL aspect ratio, so the preview
                    // shows those choices selected.
                    PhotoStyle.Preset style = PhotoStyle.Companion.DEFAULT;
                    AspectRatio aspectRatio = AspectRatio.TALL;
                    // The sample config holds the two-item list, the default style, the tall ratio
                    // and the shape name "rounded-square". The remaining arguments are passed
                    // exactly as written.
                    PhotoWidgetConfig config = new PhotoWidgetConfig(source, null, photos, 0, false, style, aspectRatio, "rounded-square", 64.0f, 80.0f, 0, 0, 0,
                            0L, 64522);
                    // Built as a separate object with the same arguments as the first list entry,
                    // so the preview has a selected photo that matches "photo-1".
                    PhotoItem selectedPhoto = new PhotoItem("photo-1", null, null, 0L, 30);
                    // Preview callbacks are remembered once and do nothing.
                    Object navigateBack = composer.rememberedValue();
                    // Cached once so every slot check below compares against the same empty
                    // marker.
                    Composer.Companion companion = Composer.Companion_2;
                    // Unlike the activity callbacks, there is no changedInstance check here. The
                    // lambda is created only when the slot is empty and is then reused on every
                    // recomposition.
                    if (navigateBack == companion.getEmpty()) {
                        navigateBack = new NavigateBackPreviewAction(0);
                        composer.updateRememberedValue(navigateBack);
                    }
                    // Each remembered object is cast to the function arity the screen expects for
                    // that parameter. A wrong type in a slot would fail here with
                    // ClassCastException.
                    kotlin.jvm.functions.Function0 onNavigateBack = (kotlin.jvm.functions.Function0) navigateBack;
                    // Thirteen remembered slots are read in a fixed order, from navigateBack
                    // through sizeChange. Reordering or removing one would shift the values read
                    // by all the ones after it.
                    Object sourceChange = composer.rememberedValue();
                    if (sourceChange == companion.getEmpty()) {
                        sourceChange = new SourceChangePreviewAction(0);
                        composer.updateRememberedValue(sourceChange);
                    }
                    kotlin.jvm.functions.Function1 onSourceChange = (kotlin.jvm.functions.Function1) sourceChange;
                    Object photoMove = composer.rememberedValue();
                    if (photoMove == companion.getEmpty()) {
                        photoMove = new PhotoMovePreviewAction(0);
                        composer.updateRememberedValue(photoMove);
                    }
                    // Photo move takes two arguments, so it is cast to Function2 rather than
                    // Function1.
                    kotlin.jvm.functions.Function2 onPhotoMove = (kotlin.jvm.functions.Function2) photoMove;
                    Object pickFolder = composer.rememberedValue();
                    if (pickFolder == companion.getEmpty()) {
                        pickFolder = new PickFolderPreviewAction(0);
                        composer.updateRememberedValue(pickFolder);
                    }
                    kotlin.jvm.functions.Function0 onPickFolder = (kotlin.jvm.functions.Function0) pickFolder;
                    Object pickPhotos = composer.rememberedValue();
                    if (pickPhotos == companion.getEmpty()) {
                        pickPhotos = new PickPhotosPreviewAction(0);
                        composer.updateRememberedValue(pickPhotos);
                    }
                    kotlin.jvm.functions.Function0 onPickPhotos = (kotlin.jvm.functions.Function0) pickPhotos;
                    Object clearPhotos = composer.rememberedValue();
                    if (clearPhotos == companion.getEmpty()) {
                        clearPhotos = new ClearPhotosPreviewAction(0);
                        composer.updateRememberedValue(clearPhotos);
                    }
                    kotlin.jvm.functions.Function0 onClearPhotos = (kotlin.jvm.functions.Function0) clearPhotos;
                    Object selectPhoto = composer.rememberedValue();
                    if (selectPhoto == companion.getEmpty()) {
                        // These actions are built without a kind argument, unlike the ones created
                        // with 0.
                        selectPhoto = new SelectPhotoPreviewAction();
                        composer.updateRememberedValue(selectPhoto);
                    }
                    kotlin.jvm.functions.Function1 onSelectPhoto = (kotlin.jvm.functions.Function1) selectPhoto;
                    Object removePhoto = composer.rememberedValue();
                    if (removePhoto == companion.getEmpty()) {
                        removePhoto = new RemovePhotoPreviewAction();
                        composer.updateRememberedValue(removePhoto);
                    }
                    kotlin.jvm.functions.Function1 onRemovePhoto = (kotlin.jvm.functions.Function1) removePhoto;
                    Object styleChange = composer.rememberedValue();
                    if (styleChange == companion.getEmpty()) {
                        // Style change reuses the general IgnoreValueLambda with kind 1 instead of
                        // a dedicated preview action.
                        styleChange = new IgnoreValueLambda(1);
                        composer.updateRememberedValue(styleChange);
                    }
                    kotlin.jvm.functions.Function1 onStyleChange = (kotlin.jvm.functions.Function1) styleChange;
                    Object shapeChange = composer.rememberedValue();
                    if (shapeChange == companion.getEmpty()) {
                        shapeChange = new ShapeChangePreviewAction();
                        composer.updateRememberedValue(shapeChange);
                    }
                    kotlin.jvm.functions.Function1 onShapeChange = (kotlin.jvm.functions.Function1) shapeChange;
                    Object aspectChange = composer.rememberedValue();
                    if (aspectChange == companion.getEmpty()) {
                        aspectChange = new AspectChangePreviewAction();
                        composer.updateRememberedValue(aspectChange);
                    }
                    kotlin.jvm.functions.Function1 onAspectChange = (kotlin.jvm.functions.Function1) aspectChange;
                    Object save = composer.rememberedValue();
                    if (save == companion.getEmpty()) {
                        save = new SavePreviewAction(0);
                        composer.updateRememberedValue(save);
                    }
                    kotlin.jvm.functions.Function0 onSave = (kotlin.jvm.functions.Function0) save;
                    Object sizeChange = composer.rememberedValue();
                    if (sizeChange == companion.getEmpty()) {
                        sizeChange = new SizeChangePreviewAction();
                        composer.updateRememberedValue(sizeChange);
                    }
                    // Arguments follow the screen's parameter order: theme, config, selected photo
                    // and a false flag, then the callbacks in the order remembered above. The
                    // trailing integers are passed to the composable unchanged.
                    PhotoWidgetConfigureScreenKt.PhotoWidgetConfigureScreen(null, themeMode, config, selectedPhoto, false, onNavigateBack, onSourceChange, onPhotoMove, onPickFolder, onPickPhotos, onClearPhotos, onSelectPhoto, onRemovePhoto, onStyleChange, onShapeChange, onAspectChange, onSave, (kotlin.jvm.functions.Function1) sizeChange,
                            composer, 920351280, 14380470, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping this group also skips re-reading all thirteen remembered callbacks.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Follows the same skip-or-run rule as the other two branches.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1808026630, changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$-1808026630.<anonymous> (WidgetCategory.kt:379)");
                    }
                    // Only a scale of 0.0f and fixed trailing integers are passed, so the preview
                    // relies on its own content.
                    CameraLauncherWidgetPreviewKt.CameraLauncherWidgetPreview(0.0f, composer, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
