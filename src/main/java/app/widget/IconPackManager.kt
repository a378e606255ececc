package app.widget

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Launcher icon packs installed on the device: apps that answer one of the launcher theme intents
 * and map app components to drawables of their own in appfilter.xml.
 */
class IconPackManager(var context: Context? = null) {

  /**
   * Every installed icon pack by its package name, in the order the package manager lists them.
   */
  fun getAvailableIconPacks(): Map<String, IconTransformer> {
    val context = checkNotNull(context)
    val packageManager = context.packageManager
    val packs = LinkedHashMap<String, IconTransformer>()
    for (action in THEME_ACTIONS) {
      for (info in packageManager.queryIntentActivities(Intent(action), PackageManager.GET_META_DATA)) {
        val packageName = info.activityInfo.packageName
        if (packageName !in packs) {
          packs[packageName] = IconTransformer(context, packageName, info.loadLabel(packageManager).toString())
        }
      }
    }
    return packs
  }

  /**
   * One icon pack. load() reads its appfilter; until then transform returns every icon unchanged.
   */
  class IconTransformer(private val context: Context, val packageName: String, val name: String) {
    private var resources: Resources? = null
    // App package name -> drawable name in the pack.
    private var drawables: Map<String, String> = emptyMap()

    fun load() {
      if (resources != null) return
      val res = context.packageManager.getResourcesForApplication(packageName)
      val found = HashMap<String, String>()
      val xmlId = res.getIdentifier("appfilter", "xml", packageName)
      val stream = if (xmlId != 0) null else res.assets.open("appfilter.xml")
      var parser: XmlPullParser? = null
      try {
        parser = if (xmlId != 0) {
          res.getXml(xmlId)
        } else {
          XmlPullParserFactory.newInstance().newPullParser().apply { setInput(stream, null) }
        }
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
          if (parser.eventType != XmlPullParser.START_TAG || parser.name != "item") continue
          // component="ComponentInfo{com.example.app/com.example.app.MainActivity}"
          val component = parser.getAttributeValue(null, "component") ?: continue
          val drawable = parser.getAttributeValue(null, "drawable") ?: continue
          val appPackage = component.substringAfter("{").substringBefore("/")
          found.putIfAbsent(appPackage, drawable)
        }
      } finally {
        (parser as? XmlResourceParser)?.close()
        stream?.close()
      }
      drawables = found
      resources = res
    }

    /**
     * The pack's icon for appPackageName, or icon when the pack has none.
     */
    fun transform(appPackageName: String, icon: Drawable): Drawable {
      val res = resources ?: return icon
      val drawableName = drawables[appPackageName] ?: return icon
      val id = res.getIdentifier(drawableName, "drawable", packageName)
      if (id == 0) return icon
      return ResourcesCompat.getDrawable(res, id, null) ?: icon
    }
  }

  private companion object {
    val THEME_ACTIONS = listOf("org.adw.launcher.THEMES", "com.gau.go.launcherex.theme", "com.novalauncher.THEME")
  }
}
