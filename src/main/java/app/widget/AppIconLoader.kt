/*
 * Loads an installed app's launcher icon as a Bitmap, returning null instead of throwing when no
 * package with that name is installed.
 */
package app.widget

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap

fun getAppIconBitmap(context: Context, packageName: String?): Bitmap? {
  return try {
    val pm = context.packageManager
    val appInfo = pm.getApplicationInfo(packageName.orEmpty(), 0)
    pm.getApplicationIcon(appInfo).toBitmap()
  } catch (e: PackageManager.NameNotFoundException) {
    null
  }
}
