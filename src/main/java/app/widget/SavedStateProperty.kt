/*
 * Backs a ViewModel property with a SavedStateHandle entry. The entry is keyed by the given key,
 * or by the property's name when the key is null, and defaultValue is returned when the entry is
 * missing or null.
 */
package app.widget

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SavedStateProperty<T>(
  private val savedStateHandle: SavedStateHandle,
  private val key: String?,
  private val defaultValue: T,
) : ReadWriteProperty<ViewModel, T> {
  override fun getValue(thisRef: ViewModel, property: KProperty<*>): T {
    val key = key ?: property.name
    return savedStateHandle.get<T>(key) ?: defaultValue
  }

  override fun setValue(thisRef: ViewModel, property: KProperty<*>, value: T) {
    savedStateHandle[key ?: property.name] = value
  }
}

/**
 * Builds a nullable property with no explicit key and a null default, so the property's own name
 * becomes the saved-state key.
 */
fun <T> SavedStateHandle.savedStateProperty(): SavedStateProperty<T?> {
  return SavedStateProperty(this, null, null)
}
