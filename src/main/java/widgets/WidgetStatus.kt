package widgets

import android.content.Context
import com.talvarex.dev.somethingwidgets.widgets.media.circle.CircleMediaWidget
import com.talvarex.dev.somethingwidgets.widgets.media.small.SmallMediaWidget
import com.talvarex.dev.somethingwidgets.widgets.media.wide.fadedart.WideFadedArtMediaWidget
import com.talvarex.dev.somethingwidgets.widgets.media.wide.minimal_art.WideMinimalArtMediaWidget

/** Whether any media widget is placed, so that the media listener has something to update. */
object WidgetStatus {
    suspend fun areSomethingWidgetsEnabled(context: Context): Boolean =
        SmallMediaWidget.hasActiveWidgets(context) ||
            CircleMediaWidget.hasWidgets(context) ||
            WideFadedArtMediaWidget.hasWidgets(context) ||
            WideMinimalArtMediaWidget.hasWidgets(context)
}
