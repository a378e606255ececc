/*
 * Provides a DataStore preferences edit block that changes nothing when run.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass.minimal

import androidx.datastore.preferences.core.MutablePreferences

internal val EmptyPreferencesEdit: suspend MutablePreferences.() -> Unit = {}
