/*
 * Single suspending step that edits a MutablePreferences in place.
 */
package app.glance.common

import androidx.datastore.preferences.core.MutablePreferences

fun interface ConfigStateUpdate {
    suspend operator fun invoke(data: MutablePreferences)
}
