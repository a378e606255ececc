/*
 * Captures a size in dp, a context, a widget tag and a ThemeMode2 state. On invoke it forwards
 * them with the Composer and changed-flags Integer to BaseSocialSmallWidget.drawLabel and returns
 * what drawLabel returns.
 */
package app.social;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.social.base.BaseSocialSmallWidget;

import kotlin.jvm.functions.Function2;

public final class SocialSmallWidgetContent implements Function2 {
    public final float $sizeDp;
    public final ThemeMode2 $state;
    public final Context $context;
    public final String $widgetTag;

    public SocialSmallWidgetContent(float sizeDp, Context context, String widgetTag, ThemeMode2 state) {
        this.$sizeDp = sizeDp;
        this.$state = state;
        this.$context = context;
        this.$widgetTag = widgetTag;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The changed argument must be an Integer, because the cast throws otherwise.
        return BaseSocialSmallWidget.drawLabel(this.$sizeDp, this.$widgetTag, this.$state, this.$context, (Composer) $composer, (Integer) $changed);
    }
}
