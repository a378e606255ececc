/*
 * Captures a bitmap, a width and a height, and when invoked with a Composer and changed flags
 * forwards them to ContactsTwoActionsGridWidget.imageContent, returning its result.
 */
package app.contacts;

import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.grid.ContactsTwoActionsGridWidget;

public final class ContactsGridWidgetContent implements Function2 {
    public final float $width;
    public final float $height;
    public final Bitmap $bitmap;

    public ContactsGridWidgetContent(Bitmap bitmap, float width, float height) {
        this.$width = width;
        this.$height = height;
        this.$bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // Argument order differs from the constructor: width and height come before the bitmap.
        return ContactsTwoActionsGridWidget.imageContent(this.$width, this.$height, this.$bitmap, composer, intValue);
    }
}
