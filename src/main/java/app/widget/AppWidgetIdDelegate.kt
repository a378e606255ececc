/*
 * Reads the "appWidgetId" entry of a Bundle as a delegated property, using 0 when the key is
 * absent.
 */
package app.widget

import android.os.Bundle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AppWidgetIdDelegate<T> : ReadOnlyProperty<Bundle, T?> {
  @Suppress("UNCHECKED_CAST")
  override fun getValue(thisRef: Bundle, property: KProperty<*>): T? {
    return (thisRef["appWidgetId"] ?: 0) as? T
  }
}
