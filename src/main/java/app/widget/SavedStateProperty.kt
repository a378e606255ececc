package app.widget

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SavedStateProperty(
  private val savedStateHandle: SavedStateHandle,
  private val key: String?,
  private val defaultValue: Any?,
) : ReadOnlyProperty<ViewModel, Any?> {
  override fun getValue(thisRef: ViewModel, property: KProperty<*>): Any? {
    // Without an explicit key, the property's own name is used as the saved-state key.
    val key = key ?: property.name
    // A stored null and an absent key both give defaultValue.
    return savedStateHandle.get<Any>(key) ?: defaultValue
  }
}

fun SavedStateHandle.savedStateProperty(): SavedStateProperty {
  return SavedStateProperty(this, null, null)
}
