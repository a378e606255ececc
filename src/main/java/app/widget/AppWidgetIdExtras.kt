/*
 * Writes an app widget id into an Intent's extras under "appWidgetId". It goes through a
 * MappedPropertyDelegate that pairs the Bundle-reading delegate with a mapper from the Intent to
 * its extras.
 */
package app.widget

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Returns the Intent's current extras, or attaches an empty Bundle first when it has none.
 */
private val Intent.ensureExtras: Bundle
  get() {
    extras?.let { return it }
    val bundle = Bundle()
    putExtras(bundle)
    return bundle
  }

private val appWidgetIdProperty = MappedPropertyDelegate<Bundle, Intent, Int?>(
  delegate = AppWidgetIdDelegate<Int>(),
  mapper = Intent::ensureExtras,
  setter = { bundle -> replaceExtras(bundle) }
)

fun Intent.setAppWidgetId(appWidgetId: Int) {
  val bundle = appWidgetIdProperty.mapper(this)
  bundle.putAll(bundleOf("appWidgetId" to appWidgetId))
  // The setter replaces the Intent's extras with the updated bundle, so the new id is stored on
  // the Intent itself.
  appWidgetIdProperty.setter?.invoke(this, bundle)
}
