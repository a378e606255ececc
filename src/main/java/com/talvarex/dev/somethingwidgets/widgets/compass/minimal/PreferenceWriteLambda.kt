package com.talvarex.dev.somethingwidgets.widgets.compass.minimal

import androidx.datastore.preferences.core.MutablePreferences
import app.widgets.base.PreferenceKeys
import app.widgets.compass.CompassState

/**
 * Overwrites the compassState key with the whole state as JSON.
 */
internal fun PreferenceWriteLambda(state: CompassState): suspend MutablePreferences.() -> Unit = {
    this[PreferenceKeys.compassState] = state.toJson()
}
