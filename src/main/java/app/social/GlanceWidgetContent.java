/*
 * Defers providing Glance widget content until it is invoked with a Composer and a changed-flags
 * Integer, passing on the GlanceId and widget captured at construction. Variant 0 targets the
 * small social widget; any other value targets the square two-actions contacts widget.
 */
package app.social;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;

import com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.square.ContactsTwoActionsSquareWidget;
import com.talvarex.dev.somethingwidgets.widgets.social.base.BaseSocialSmallWidget;

import kotlin.jvm.functions.Function2;

public final class GlanceWidgetContent implements Function2 {
    public final int variant;
    public final GlanceId $glanceId;
    public final GlanceAppWidget $this_provideContent;

    public GlanceWidgetContent(GlanceId glanceId, GlanceAppWidget widget, int variant) {
        this.variant = variant;
        this.$glanceId = glanceId;
        this.$this_provideContent = widget;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The variant tells which widget type provides the content.
        switch (this.variant) {
            case 0:
                return BaseSocialSmallWidget.provideGlanceContent$lambda$0(this.$glanceId, (BaseSocialSmallWidget) this.$this_provideContent, (Composer) $composer, (Integer) $changed);
            default:
                return ContactsTwoActionsSquareWidget.provideGlanceContent$lambda$0(this.$glanceId, (ContactsTwoActionsSquareWidget) this.$this_provideContent, (Composer) $composer, (Integer) $changed);
        }
    }
}
