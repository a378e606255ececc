/*
 * Updates a widget's Glance preferences state through a ConfigStateWriter built from the
 * configuration, the context and an update block. Resetting runs the same path with an empty
 * block.
 */
package app.widget

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import app.glance.common.ConfigStateUpdate
import app.glance.common.ConfigStateWriter
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

suspend fun updateWidgetState(context: Context, id: GlanceId, configuration: WidgetConfiguration, block: ConfigStateUpdate) {
  val machine = ConfigStateWriter(configuration, context, block)
  // The writer is applied to the preferences that updateAppWidgetState hands over while it updates
  // this widget's stored state.
  updateAppWidgetState(context, id) { machine(it) }
}

suspend fun resetWidgetState(context: Context, id: GlanceId, configuration: WidgetConfiguration) {
  // The empty block adds no changes, so the resulting state comes from ConfigStateWriter and the
  // configuration alone.
  updateWidgetState(context, id, configuration) {}
}
