/*
 * Drives MainActivity, PremiumActivity and a widget config activity under Robolectric, and checks
 * the Compose screens through their merged semantics trees instead of through views. Each test
 * starts its activity and advances the paused main looper with idle or idleUntil. It then finds
 * nodes by text, click action or scroll action, invokes those actions directly, and asserts on
 * texts, started intents, pinned widget ids or drawn pixels. Sheets and the remote message are
 * read from the latest dialog's window, since they are not in the activity's own decor view.
 * Billing state is set per test and put back to unpaid after each one.
 */
package com.talvarex.dev.somethingwidgets

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.billing.HeaderLambdaFactory
import app.billing.SessionState
import app.billing2.KotBilling
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.talvarex.dev.somethingwidgets.service.remote.RemoteFirebaseMessagingService
import com.talvarex.dev.somethingwidgets.ui.Widget
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity
import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimePremiumConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.billing.StubBillingClient
import java.time.Duration
import kotlin.math.abs

/**
 * The fixed size and xxhdpi density keep layouts, the pager's bounds and the dp-to-pixel offset in
 * the clock test the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainScreenTest {

    @Before
    fun startFirebaseAndStopInfiniteAnimations() {
        // The host starts no content provider, so FirebaseInitProvider's part is done here.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // An animator duration scale of 0 ends animations at once, so idle() can drain the looper
        // instead of meeting animations that keep posting frames.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Installed before any test builds an activity, so billing in every activity here goes
        // through StubBillingClient.
        StubBillingClient.install()
    }

    /**
     * Runs after every test, so the paid state set by setPaid in the purchase test does not carry
     * into the tests after it.
     */
    @After
    fun unpaid() = StubBillingClient.setUnpaid()

    @Test
    fun categoryCardOpensItsPickerSheet() {
        val activity = start()
        // The click sets pendingWidget, and the picker sheet then opens as a dialog, which is why
        // its text is read from sheet() and not from the activity.
        click(activity.window.decorView, "Battery")
        assertEquals(WidgetCategory.Battery, activity.pendingWidget.value)
        assertTrue(texts(sheet()).contains("Add widget"))
    }

    @Test
    fun premiumWidgetsOfferUnlockWithoutPurchase() {
        val activity = start()
        // Setting pendingWidget directly opens the sheet without a click; with no purchase, the
        // Social sheet must offer Unlock and no Add widget.
        activity.pendingWidget.value = WidgetCategory.Social
        idle()
        val shown = texts(sheet())
        assertTrue(shown.contains("Unlock"))
        assertTrue(!shown.contains("Add widget"))
    }

    @Test
    fun premiumScreenBuyReachesTheBillingFlowAndComesBackUnpaid() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // Waits for the price before the click, so Buy premium acts on a screen whose product has
        // been shown.
        idleUntil { texts(activity.window.decorView).contains("€4.99") }
        click(activity.window.decorView, "Buy premium")
        // The session returns to Idle after the launch; the log line proves the flow was reached,
        // and isPremium being false with the activity still open shows it came back unpaid.
        idleUntil { activity.viewModel.sessionState.value == SessionState.Idle }
        assertTrue(ShadowLog.getLogsForTag(KotBilling.TAG).any { it.msg.startsWith("launchPurchaseFlow()") })
        assertEquals(SessionState.Idle, activity.viewModel.sessionState.value)
        assertFalse(activity.viewModel.isPremium.value || activity.isFinishing)
    }

    @Test
    fun purchaseUnlocksPremiumWidgetsInThePickerAndTheirConfigActivity() {
        // Before payment, the screentime config screen shows the Premium Pack offer.
        assertTrue(screentimeConfigScreen().contains("Premium Pack"))
        StubBillingClient.setPaid(HeaderLambdaFactory.premiumProduct.productId)
        // start() alone idles for a fixed time; here the test also waits until showDialog reads
        // true.
        val activity = start().also { idleUntil { it.mainViewModel.showDialog.value } }
        activity.pendingWidget.value = WidgetCategory.Social
        idle()
        val shown = texts(sheet())
        assertTrue(shown.contains("Add widget") && !shown.contains("Unlock"))
        val shownPaid = screentimeConfigScreen()
        // The same config activity, built again after setPaid, shows its settings (Daily limit) in
        // place of the offer.
        assertTrue(shownPaid.contains("Daily limit") && !shownPaid.contains("Premium Pack"))
    }

    @Test
    fun addPinsTheWidgetAndOpensItsConfigActivity() {
        val activity = start()
        // Without this, the shadow AppWidgetManager reports pinning as unsupported.
        shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true)
        activity.pendingWidget.value = WidgetCategory.Camera
        idle()
        click(sheet(), "Add widget")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Widget.CAMERA_LAUNCHER.configActivityClass!!.name, started.component!!.className)
    }

    @Test
    fun addPinsEachOfTheCountersMoonSearchAndSmallWeatherEntriesWithItsReceiver() {
        val activity = start()
        val manager = AppWidgetManager.getInstance(activity).also { shadowOf(it).setRequestPinAppWidgetSupported(true) }
        // Each entry opens its category's sheet, is scrolled to the front and added. It is then
        // checked twice: its config activity was started, and the id passed to that activity is
        // among the ids pinned for its receiver.
        listOf(Widget.COUNTER_SIMPLE, Widget.MOON_PHASE, Widget.SEARCH_BAR_DATE, Widget.SEARCH_IOS, Widget.WEATHER_SMALL_CIRCLE_TEMPERATURE,
            Widget.WEATHER_SMALL_QUICK_LOOK, Widget.WEATHER_SMALL_TEMPERATURE).forEach { widget ->
            activity.pendingWidget.value = widget.category
            idle()
            val pager = scrollTo(widget)
            // The pager composes neighbouring pages too, so several Add widget buttons exist; the
            // button whose centre is horizontally nearest the pager's centre belongs to the page
            // in front.
            nodes(sheet()).filter { it.text() == "Add widget" }.minBy { abs(it.boundsInRoot.center.x - pager.boundsInRoot.center.x) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(widget.configActivityClass!!.name, started.component!!.className)
            val pinned = manager.getAppWidgetIds(ComponentName(activity, widget.receiverClass!!))
            // An intent without the id extra yields 0 here, which passes only if 0 is a pinned id.
            assertTrue(pinned.contains(started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)))
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun clockPickerShowsPetalsWithItsOwnPreview() {
        val activity = start()
        activity.pendingWidget.value = WidgetCategory.Clock
        idle()
        // The centre of each entry's preview box, as the sheet draws it with that entry in front.
        val shown = listOf(Widget.CLOCK_ANALOG_PETALS, Widget.CLOCK_ANALOG_ROUND).map { widget ->
            val pager = scrollTo(widget)
            // The sheet's first Compose root is drawn in full into a bitmap; the NATIVE graphics
            // mode makes that drawing produce real pixels.
            val root = roots(sheet()).first().view
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            val bounds = pager.boundsInRoot
            // Samples the pixel at the pager's horizontal centre, 78 dp below its top; at xxhdpi
            // the density is 3, so the offset is 234 px.
            bitmap.getPixel(bounds.center.x.toInt(), (bounds.top + 78 * activity.resources.displayMetrics.density).toInt())
        }
        // Differing colours show that the petals entry draws a preview of its own rather than the
        // round clock's.
        assertNotEquals(shown[1], shown[0])
    }

    @Test
    fun helpButtonOpensTheHelpSheet() {
        val activity = start()
        click(activity.window.decorView, "Help")
        assertTrue(texts(sheet()).contains("Watch video tutorials"))
    }

    @Test
    fun remoteMessageButtonRunsItsAction() {
        // These extras make MainActivity raise the remote message as a dialog, whose View button
        // runs the view_premium action.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("title", "Sale").putExtra("message", "Now on").putExtra("action", "view_premium")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        assertTrue(activity.showRemoteMessage.value)
        click(ShadowDialog.getLatestDialog().window!!.decorView, "View")
        // The button must both start PremiumActivity and clear showRemoteMessage.
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(!activity.showRemoteMessage.value)
    }

    @Test
    fun closedRemoteMessageStaysClosedAfterPauseAndResume() {
        // The message's notification opens the app as the messaging service builds it.
        val service = Robolectric.setupService(RemoteFirebaseMessagingService::class.java)
        // The bundle carries a notification body plus the title, message and action data that the
        // service passes into the notification it builds.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "New widgets")
            putString("title", "Sale")
            putString("message", "Now on")
            putString("action", "view_premium")
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Fires the content intent of the notification posted under id 2024; the activity start it
        // records is then used to build MainActivity, as a tap would.
        shadowOf(manager).getNotification(2024).contentIntent.send()
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        idle()
        assertTrue(texts(sheet()).contains("Sale"))
        // The close control is found by its content description, since it has no text of its own.
        nodes(sheet()).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close") == true &&
            it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // Pause and resume must not bring the closed message back, either as state or as a showing
        // dialog.
        controller.pause().resume()
        idle()
        assertFalse(controller.get().showRemoteMessage.value)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun sendFeedbackOpensOnlyTheChooser() {
        // The device has a mail app.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        // Registers an activity that answers SENDTO with mailto and SEND, so a direct mail intent
        // would resolve on this host.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val activity = start()
        click(activity.window.decorView, "About")
        click(activity.window.decorView, "Send feedback")
        // Drains every started activity until null; exactly one chooser start means feedback never
        // opened the mail app directly.
        assertEquals(listOf(Intent.ACTION_CHOOSER), generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList())
    }

    @Test
    fun aboutTabShowsFeedbackAndDataCollection() {
        val activity = start()
        click(activity.window.decorView, "About")
        val shown = texts(activity.window.decorView)
        assertTrue(shown.contains("Send feedback") && shown.contains("Data collection") && shown.contains("Privacy policy"))
    }

    /**
     * setup() runs the activity through create, start and resume until visible, and idle then lets
     * Compose settle.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Builds the config activity for widget id 7 and waits until its billing session leaves
     * Loading. It then idles once more so the screen shows the settled state, and returns its
     * texts.
     */
    private fun screentimeConfigScreen(): String {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScreentimePremiumConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val config = Robolectric.buildActivity(ScreentimePremiumConfigActivity::class.java, intent).setup().get()
        idleUntil { config.billingViewModel.sessionState.value != SessionState.Loading }
        return texts(config.window.decorView.also { idle() })
    }

    /** Brings the widget's page of the open picker sheet to the front; returns the pager. */
    private fun scrollTo(widget: Widget): SemanticsNode {
        // The first node with a ScrollToIndex action is taken as the pager; the index passed is
        // the widget's position in its category's widget list.
        val pager = nodes(sheet()).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        pager.config[SemanticsActions.ScrollToIndex].action!!.invoke(widget.category.widgets.indexOf(widget))
        idle()
        return pager
    }

    private fun sheet(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Advances the paused main looper in 20 steps of 100 ms, two seconds of looper time in all,
     * running due tasks at each step.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Checks done up to 200 times, sleeping 10 ms of real time and idling between checks so
     * background work can finish; it never fails by itself, so a state that is never reached is
     * reported by the asserts after it.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(10); idle() } }

    private fun nodes(view: View): List<SemanticsNode> =
        roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Collects every Compose root under view without descending into it; a dialog's decor view
     * yields the sheet's roots.
     */
    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Joins a node's Text entries with spaces; a node with no text gives an empty string.
     */
    private fun SemanticsNode.text(): String =
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    /**
     * The | separator keeps the texts of neighbouring nodes from running together in contains
     * checks.
     */
    private fun texts(view: View): String = nodes(view).joinToString("|") { it.text() }

    private fun click(view: View, text: String) {
        // Matches by substring, so the first clickable node that merely contains the text wins;
        // nodes without OnClick are skipped, and if none matches, first throws.
        val node = nodes(view).first { it.text().contains(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
