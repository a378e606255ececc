package com.talvarex.dev.somethingwidgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

// Robolectric hands a broadcast named for one receiver to every receiver whose filter takes its
// action, and each widget receiver then draws its own widget under the id; a device delivers it to
// the named receiver alone, as this does, and returns that receiver.
fun Context.deliver(intent: Intent) =
    (Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver).apply {
        setPendingResult(BroadcastReceiver.PendingResult(0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0))
        onReceive(this@deliver, intent)
    }

// A launcher gives each placed widget its size in the options; the host's default of none is 0x0 dp.
fun android.appwidget.AppWidgetManager.giveSize(widgetId: Int, widthDp: Int = 250, heightDp: Int = 250) =
    updateAppWidgetOptions(widgetId, android.os.Bundle().apply {
        putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp)
        putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp)
        putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp)
        putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp)
    })

// Places a widget of the receiver on the host as a launcher does: bound, given its size, then updated.
fun Context.place(widgetId: Int, receiver: Class<*>) {
    val manager = android.appwidget.AppWidgetManager.getInstance(this)
    val provider = android.appwidget.AppWidgetProviderInfo().apply { provider = android.content.ComponentName(this@place, receiver) }
    org.robolectric.Shadows.shadowOf(manager).run { addInstalledProvider(provider); addBoundWidget(widgetId, provider) }
    manager.giveSize(widgetId)
    deliver(Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, receiver)
        .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
    waitFor { org.robolectric.Shadows.shadowOf(manager).getViewFor(widgetId) != null }
}

// Widgets draw their text into bitmaps. Under @Config(shadows = [TextCanvas::class]) (legacy graphics) text drawn
// on a bitmap's canvas is added to the bitmap's description, and shownTexts() reads it back from a widget's view.
@org.robolectric.annotation.Implements(android.graphics.Canvas::class)
class TextCanvas : org.robolectric.shadows.ShadowLegacyCanvas() {
    @org.robolectric.annotation.Implementation
    override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) {
        super.drawText(text, x, y, paint)
        (org.robolectric.shadows.ShadowLegacyCanvas::class.java.getDeclaredField("targetBitmap").apply { isAccessible = true }
            .get(this) as android.graphics.Bitmap?)?.let { org.robolectric.Shadows.shadowOf(it).appendDescription("\ntext:$text") }
    }

    // What a StaticLayout draws (GlanceTextV2).
    @org.robolectric.annotation.Implementation
    override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: android.graphics.Paint) =
        drawText(text.subSequence(start, end).toString(), x, y, paint)
}

fun android.view.View?.shownTexts(): List<String> = when (this) {
    is android.widget.ImageView -> listOfNotNull((drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap)
        .flatMap { org.robolectric.Shadows.shadowOf(it).description.lines().filter { it.startsWith("text:") }.map { it.removePrefix("text:") } }
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

// The views of a widget that take a tap (outermost first).
fun android.view.View?.clickables(): List<android.view.View> = when {
    this == null -> emptyList()
    hasOnClickListeners() -> listOf(this)
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).clickables() }
    else -> emptyList()
}

// Runs the main looper on in 50 ms steps, giving the app's background threads time, until check holds.
fun waitFor(pauseMs: Long = 10, check: () -> Boolean): Boolean {
    repeat(300) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(pauseMs)
        if (check()) return true
    }
    return false
}

// The semantics nodes of the Compose views under a view (an activity's or a dialog's window), merged as a user's
// tap meets them; the views are laid out first, as Compose's test rule does (a paused looper may not have run the
// layout of a change yet).
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun android.view.View.nodes(): List<androidx.compose.ui.semantics.SemanticsNode> {
    fun roots(view: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    return roots(this).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

// The semantics nodes of an activity's Compose views.
fun android.app.Activity.nodes(): List<androidx.compose.ui.semantics.SemanticsNode> = window.decorView.nodes()

// The texts an activity's Compose views show, in order.
fun android.app.Activity.texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

// Taps what shows text and takes a tap.
fun android.app.Activity.tap(text: String) = nodes()
    .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in node.config }
    .config[SemanticsActions.OnClick].action!!.invoke()

// A device holds every widget provider of the app, and Glance, first asked for widgets by the app's start
// (MainActivity looks for clock widgets), learns of them all; a receiver it hears of later only from the host
// is unknown to it until then. Robolectric keeps what Glance learnt for the whole test class: call this
// before each test places its widgets.
fun Context.installProviders() {
    packageManager.queryBroadcastReceivers(Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(packageName), 0)
        .forEach { org.robolectric.Shadows.shadowOf(android.appwidget.AppWidgetManager.getInstance(this)).addInstalledProvider(
            android.appwidget.AppWidgetProviderInfo().apply { provider = android.content.ComponentName(packageName, it.activityInfo.name) }) }
    kotlinx.coroutines.runBlocking { app.widget.clock.ClockWidgets.isAnyWidgetEnabled(this@installProviders) }
}

// The host shows only a widget's latest view; under @Config(shadows = [DrawnLayouts::class]) it also keeps the
// layout of every view it was given, so a test sees a draw that a later one replaced (Glance draws a widget
// whose content threw as "Can't show content", its glance_error_layout).
@org.robolectric.annotation.Implements(android.appwidget.AppWidgetManager::class)
class DrawnLayouts : org.robolectric.shadows.ShadowAppWidgetManager() {
    @org.robolectric.annotation.Implementation
    override fun updateAppWidget(appWidgetId: Int, views: android.widget.RemoteViews) {
        drawn.getOrPut(appWidgetId) { java.util.concurrent.CopyOnWriteArrayList() } += views.layoutId
        super.updateAppWidget(appWidgetId, views)
    }

    companion object {
        val drawn = java.util.concurrent.ConcurrentHashMap<Int, MutableList<Int>>()
    }
}
