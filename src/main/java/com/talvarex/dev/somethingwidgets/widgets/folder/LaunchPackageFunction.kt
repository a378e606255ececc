/*
 * Opens the app named by an AppInfo, using that package's launcher intent and starting it from
 * AppsFolderLaunchActivity.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder

import android.content.Intent
import app.picker.ui.AppInfo

class LaunchPackageFunction(private val activity: AppsFolderLaunchActivity) :
    (AppInfo) -> Unit {
    override fun invoke(appInfo: AppInfo) {
        try {
            val launchIntent: Intent? = activity.applicationContext.packageManager
                .getLaunchIntentForPackage(appInfo.packageName)
            // A package without a launcher activity gives null here, so nothing starts.
            launchIntent?.let { activity.startActivity(it) }
        } catch (e: Exception) {
            // Launch failures are ignored
        }
    }
}
