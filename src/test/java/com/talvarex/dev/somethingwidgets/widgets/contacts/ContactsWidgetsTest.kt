/*
 * Robolectric test that takes four contact widgets from choosing a contact to tapping the placed
 * widget. TwoContacts is registered as the contacts provider. pickBob runs ContactsPickerActivity
 * against it, waits for both contacts and taps Bob through the Compose semantics tree found by
 * roots and tap. Ids 71 and 72 get Bob through BaseContactsConfigActivity, and 73 and 74 through
 * ContactsConfigViewModel and AddWidgetCoroutine; either way, contactLookup must then hold Bob for
 * the id. Each widget is then bound, updated and sent its options, and every clickable view must
 * start an activity for Bob's number, 222.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.contacts.picker.ContactPickerContract
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.clickables
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.giveSize
import com.talvarex.dev.somethingwidgets.TextCanvas
import com.talvarex.dev.somethingwidgets.shownTexts
import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity
import com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.grid.ContactsTwoActionsGridReceiver
import com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.square.ContactsTwoActionsSquareReceiver
import com.talvarex.dev.somethingwidgets.widgets.social.small.text.telegram.SocialSmallTextTelegramReceiver
import com.talvarex.dev.somethingwidgets.widgets.social.small.text.whatsapp.SocialSmallTextWhatsappReceiver
import contactsconfig.AddWidgetCoroutine
import contactsconfig.ContactsConfigViewModel
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@Config(application = SomethingApp::class, shadows = [TextCanvas::class])
class ContactsWidgetsTest {

    /** The host's contacts provider holding Anna (111) and Bob (222). */
    class TwoContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Contacts.CONTENT_URI gives two rows whose values are placed by position, so the
         * projection must have exactly four columns or addRow throws. Any other URI gives one row
         * with one value: 111 when the first selection argument is "1" and 222 otherwise, so Bob's
         * id "2" gives 222. That branch needs selection arguments.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            if (uri == ContactsContract.Contacts.CONTENT_URI) MatrixCursor(projection).apply {
                addRow(arrayOf("1", "Anna", null, 1)); addRow(arrayOf("2", "Bob", null, 1))
            } else MatrixCursor(projection).apply { addRow(arrayOf(if (args!![0] == "1") "111" else "222")) }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes are ignored and report nothing changed.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    @Before
    fun store() {
        // Firebase is set up before any activity is built.
        com.google.firebase.FirebaseApp.initializeApp(app)
        StubBillingClient.install()
        // Registered under the contacts authority, so the app's contacts queries reach
        // TwoContacts.
        Robolectric.setupContentProvider(TwoContacts::class.java, ContactsContract.AUTHORITY)
        // Granted before the picker is built, so its first query already has the permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        // A zero animator scale makes animations end at once, so the looper can run dry between
        // polls.
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Checks done before each round and stops sleeping and idling once it holds, though repeat
     * still counts out its 300 rounds. It never fails on its own, so a later assertion reports a
     * condition that never came.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(300) {
        if (!done()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
    }

    /**
     * Collects every Compose root in the view tree, depth-first.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches all roots' merged semantics nodes for the first one whose text equals the given
     * text exactly and that has a click action, then runs that action directly. With no such node,
     * first throws NoSuchElementException.
     */
    private fun tap(activity: Activity, text: String) = roots(activity.window.decorView)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in node.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** Runs the picker on the intent given and taps Bob; returns the picker's result. */
    private fun pickBob(intent: Intent): Intent? {
        // setup() takes the picker through create, start and resume.
        val picker = Robolectric.buildActivity(ContactsPickerActivity::class.java, intent).setup().get()
        // Both of TwoContacts' rows must be loaded before Bob can be tapped.
        idleUntil { picker.viewModel.contactsState.value.size == 2 }
        tap(picker, "Bob")
        idleUntil { picker.isFinishing }
        // The picker must finish with RESULT_OK; its result intent is what both callers pass on.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        return shadowOf(picker).resultIntent
    }

    @Test
    fun aContactPickedForAWidgetIsTheOneItShowsAndItsTapsReach() = runBlocking {
        // mapOf keeps insertion order, so ids 71 to 74 are handled in turn, all through the same
        // lookup.
        val widgets = mapOf(
            71 to ContactsTwoActionsGridReceiver::class.java, 72 to ContactsTwoActionsSquareReceiver::class.java,
            73 to SocialSmallTextTelegramReceiver::class.java, 74 to SocialSmallTextWhatsappReceiver::class.java,
        )
        val lookup = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).contactLookup()
        widgets.forEach { (id, receiver) ->
            if (id < 73) {
                // The contacts config screen: its row opens the picker, the picked contact is added.
                val config = Robolectric.buildActivity(BaseContactsConfigActivity::class.java,
                    Intent(app, BaseContactsConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
                // Taps the row whose text is the select-contacts title, which starts the picker
                // for a result.
                tap(config, app.getString(R.string.select_contacts_title))
                val launched = shadowOf(config).nextStartedActivityForResult
                // Runs the picker on the very intent the config started and hands its result back
                // to the config as the returning activity result.
                shadowOf(config).receiveResult(launched.intent, Activity.RESULT_OK, pickBob(launched.intent))
                // Waits until the add dialog shows, which happens once the picked contact is in
                // place.
                idleUntil { config.baseViewModel.dialogVisible.value }
                config.onAddWidgetPressed()
                // Adding finishes the config screen.
                idleUntil { config.isFinishing }
            } else {
                // The social config screen shows the paywall to a free user; its view model saves the pick.
                val bob = ContactPickerContract().parseResult(Activity.RESULT_OK, pickBob(Intent(app, ContactsPickerActivity::class.java)))
                // The picked contact is tied to the widget id before it is saved.
                val model = ContactsConfigViewModel(lookup).apply { mutableSelectedContact.value = bob!!.withWidgetId(id) }
                // Runs the save in this runBlocking scope, so it completes before the check below.
                AddWidgetCoroutine(model).invoke(this)
            }
            // single() fails when the id has no stored contact or more than one.
            assertEquals("Bob", lookup.loadContacts(id).single().displayName)

            val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
            val host = shadowOf(AppWidgetManager.getInstance(app))
            host.addInstalledProvider(provider)
            host.addBoundWidget(id, provider)
            AppWidgetManager.getInstance(app).giveSize(id)
            // An explicit update intent for this id alone.
            app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
            // Waits until the first RemoteViews reach the host.
            idleUntil { host.getViewFor(id) != null }
            // The launcher tells the receiver the size it gave the widget; the receiver redraws it.
            app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED, null, app, receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, AppWidgetManager.getInstance(app).getAppWidgetOptions(id)))
            // Waits for clickable views and, for every widget but the grid 71, for Bob's name
            // among the texts.
            idleUntil { host.getViewFor(id).clickables().isNotEmpty() && (id == 71 || "Bob" in host.getViewFor(id).shownTexts()) }
            // The widgets write the contact's name (the grid shows only the photo, or a placeholder without one).
            if (id != 71) assertEquals(listOf("Bob"), host.getViewFor(id).shownTexts())

            // Each tap on the widget opens the app for Bob's number.
            val opened = host.getViewFor(id).clickables().map { button ->
                button.performClick()
                // Each button is clicked in order and the data of the activity it starts is taken;
                // a button that starts nothing within the poll records null.
                var started: Intent? = null
                idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
                started?.dataString
            }
            // 222 is Bob's number from TwoContacts. Ids 73 and 74 each expect one link carrying
            // it, while 71 and 72 expect a tel URI then an smsto URI, in button order.
            val expected = when (id) {
                73 -> listOf("tg://resolve?phone=222")
                74 -> listOf("https://wa.me/222")
                else -> listOf("tel:222", "smsto:222")
            }
            // The message names the widget, so a failure shows which one.
            assertEquals("widget $id", expected, opened)
        }
    }
}
