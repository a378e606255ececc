/*
 * Suspend callback that writes the captured compass state, converted with toJson, under the
 * compass-state preference key.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass.basic

import androidx.datastore.preferences.core.MutablePreferences
import app.widgets.compass.CompassState
import app.widgets.base.PreferenceKeys

private class UpdateStateLambda(private val state: CompassState) : suspend (MutablePreferences) -> Unit {
  override suspend fun invoke(prefs: MutablePreferences) {
    // This overwrites any previously stored state.
    prefs[PreferenceKeys.compassState] = state.toJson()
  }
}
