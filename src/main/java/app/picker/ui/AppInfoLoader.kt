/*
 * Builds an AppInfo for one package from the package manager, or returns null when the package
 * cannot be found.
 */
package app.picker.ui

import android.content.Context
import android.content.pm.PackageManager

internal object AppInfoLoader {
    fun loadAppInfo(context: Context, packageName: String): AppInfo? {
        return try {
            val pm = context.packageManager
            val ai = pm.getApplicationInfo(packageName, 0)
            val name = pm.getApplicationLabel(ai).toString()
            // A package removed between the two lookups also throws NameNotFoundException and ends
            // in the null branch. A loaded app always starts unselected.
            val icon = pm.getApplicationIcon(packageName)
            AppInfo(name, packageName, icon, false)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
