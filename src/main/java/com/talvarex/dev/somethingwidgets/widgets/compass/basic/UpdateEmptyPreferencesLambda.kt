/*
 * No-op suspend preference updater; invoking it leaves the given preferences exactly as they were.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass.basic

import androidx.datastore.preferences.core.MutablePreferences

private class UpdateEmptyPreferencesLambda :
  suspend (MutablePreferences) -> Unit {
  override suspend fun invoke(prefs: MutablePreferences) {}
}
