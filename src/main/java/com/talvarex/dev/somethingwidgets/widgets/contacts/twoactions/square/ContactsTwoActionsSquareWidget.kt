/*
 * Renders a home-screen contact widget. It shows the contact's photo cropped to a square, or a
 * tinted square when there is no photo, with the display name on top and call and message buttons
 * at the bottom. provideGlance hands rendering to provideGlanceContent. That function reads the
 * widget's preference state, looks up the contact synchronously and loads the photo in a
 * LaunchedEffect keyed on the createdAt preference. The companion's updateAll resets each placed
 * instance from its stored configuration before asking Glance to redraw it. All overlays are laid
 * out inside a centred square whose side is the smaller of the widget's width and height.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.square

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import com.talvarex.dev.somethingwidgets.widgets.contacts.DialPhoneNumberAction
import com.talvarex.dev.somethingwidgets.widgets.contacts.SendMessageAction
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.widgets.base.PreferenceKeys.createdAt
import app.widgets.base.PreferenceKeys.primaryColor
import app.widgets.base.PreferenceKeys.widgetConfig
import app.widgets.base.PreferenceKeys.widgetTheme
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import app.glance.common.GlanceTextV2
import app.glance.ThemeMode2
import app.widget.cropToSquare
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.resetWidgetState
import calendar.preview.PreferenceReader
import app.widgets.base.PreferenceKeys
import app.widget.contrastColor
import app.widget.parseHexColor
import app.util.ColorFilterFactory

class ContactsTwoActionsSquareWidget : GlanceAppWidget() {

    /**
     * Each instance keeps its settings in a Preferences store, which provideGlanceContent reads
     * through currentState.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode makes LocalSize report the real placed size, which the square layout below
     * depends on.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            provideGlanceContent(id, this@ContactsTwoActionsSquareWidget)
        }
    }

    companion object {
        /**
         * True as soon as at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return context.getGlanceIds(ContactsTwoActionsSquareWidget::class.java).isNotEmpty()
        }

        suspend fun updateAll(context: Context) {
            val entryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
            val configurationStore = entryPoint.widgetConfigurationStore()
            context.getGlanceIds(ContactsTwoActionsSquareWidget::class.java).forEach {
                // Instances whose GlanceId cannot be mapped to an app widget id are skipped rather
                // than aborting the loop.
                val widgetId = it.toId(context, ContactsTwoActionsSquareWidget::class.java) ?: return@forEach
                // A store with no emitted configuration falls back to the default for this id.
                val configuration = configurationStore.get(widgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
                // The reset runs before update, so the redraw that update requests follows the
                // reset state.
                resetWidgetState(context, it, configuration)
                ContactsTwoActionsSquareWidget().update(context, it)
            }
        }
    }

}

@Composable
private fun provideGlanceContent(id: GlanceId, widget: ContactsTwoActionsSquareWidget) {
    val context = LocalContext.current
    val preferences = currentState<Preferences>()
    val padding = WidgetDimens.paddingSmall
    // The stored string must be the exact name of a ThemeMode2 constant; "Auto" is used when
    // nothing is stored.
    val theme = ThemeMode2.valueOf(preferences.getPreference(widgetTheme, "Auto"))
    val lastDataUpdate = PreferenceReader.read(preferences, createdAt)
    val widgetId = AppWidgetIds.getAppWidgetId(context, id)
    val size = LocalSize.current
    // Side of the centred square, e.g. a 180 x 120 dp widget gives 120.
    val widgetSize = min(size.height.value, size.width.value)
    val widgetColor = preferences.getPreference(primaryColor, "#FFD71921").parseHexColor()
    // Both bitmaps are remembered across recompositions and start as null, so the first frame
    // shows the fallback background until the photo loads.
    val widgetBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val contactAvatar = remember { mutableStateOf<Bitmap?>(null) }

    val entryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
    val contactLookup = entryPoint.contactLookup()
    val imageRepository = entryPoint.imageRepository()

    // Takes the first value of the contact flow, or null if it completes without emitting; a null
    // contact yields an empty name and an empty phone number further down.
    val contact = runBlocking {
        contactLookup.loadContacts(widgetId).firstOrNull()
    }

    // When no configuration JSON is stored, the default is serialised and parsed again, so both
    // paths go through fromJson.
    val configuration = WidgetConfiguration.fromJson(
        preferences[widgetConfig] ?: WidgetConfiguration.createDefault(widgetId).toJson()
    )

    // Keyed on the createdAt value, so the photo is reloaded only when that timestamp changes.
    LaunchedEffect(lastDataUpdate) {
        val displayMetrics = context.resources.displayMetrics
        // Decode size derived from the screen area, capped at 720 px
        val targetSize = sqrt(
            (displayMetrics.heightPixels * displayMetrics.widthPixels * 4 * 1.5 / 2.0).roundToInt() / 4 / displayMetrics.density
        ).roundToInt().coerceAtMost(720)

        // Any exception, including the one requireNotNull throws for a null result, leaves the
        // bitmap null and keeps the fallback square.
        widgetBitmap.value = try {
            requireNotNull(imageRepository.loadImage(contact?.photoUri, targetSize))
        } catch (e: Exception) {
            null
        }
        // Only the cropped copy drives rendering; the uncropped bitmap is kept in widgetBitmap.
        contactAvatar.value = widgetBitmap.value?.let {
            it.cropToSquare()
        }
    }

    // A photo fills the whole widget; without one, a square of side widgetSize is drawn with the
    // configured colour filter.
    contactAvatar.value?.let {
        Box(modifier = GlanceModifier.wrapContentSize(), contentAlignment = Alignment.Center) {
            Image(
                provider = ImageProvider(it),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    } ?: run {
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Box(
                modifier = GlanceModifier.size(widgetSize.dp).background(
                    ImageProvider(R.drawable.background_widget_light),
                    colorFilter = ColorFilterFactory.create(configuration, theme, context)
                ),
                contentAlignment = Alignment.Center
            ) {}
        }
    }

    // Padding moves the overlays inside the centred square plus the small margin. For 180 x 120
    // dp, horizontal is (180-120)/2 = 30 dp plus paddingSmall, and vertical is 0 plus
    // paddingSmall.
    val horizontalPadding = (size.width - widgetSize.dp) / 2f + padding
    val verticalPadding = (size.height - widgetSize.dp) / 2f + padding

    Box(
        GlanceModifier.padding(horizontal = horizontalPadding, vertical = verticalPadding).fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        ContactRow(contact, widgetSize, theme, context)
    }

    Box(
        GlanceModifier.padding(horizontal = horizontalPadding, vertical = verticalPadding).fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        ContactActions(contact, widgetSize, widgetColor)
    }
}

/**
 * The name's font size scales with the square, e.g. 120 / 7 ≈ 17.1, and the text box is given the
 * rounded square side as its width.
 */
@Composable
private fun ContactRow(contact: ContactInfo?, widgetSize: Float, theme: ThemeMode2, context: Context) {
    GlanceTextV2(
        text = contact?.displayName ?: "",
        fontSize = widgetSize / 7f,
        color = theme.textColor(context),
        alignment = Layout.Alignment.ALIGN_CENTER,
        width = widgetSize.roundToInt()
    )
}

/**
 * Three equal-weight spacers share the spare width, so the two buttons sit at the thirds of the
 * row.
 */
@Composable
private fun ContactActions(contact: ContactInfo?, widgetSize: Float, widgetColor: Color) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(GlanceModifier.defaultWeight())

        // Both actions carry the same number under their own keys; with no contact that number is
        // an empty string.
        val callAction = actionParametersOf(DialPhoneNumberAction.PHONE_NUMBER_KEY to (contact?.phoneNumber.orEmpty()))
        val smsAction = actionParametersOf(SendMessageAction.PHONE_NUMBER_KEY to (contact?.phoneNumber.orEmpty()))

        // Each button is a quarter of the square, e.g. 30 dp for a 120 dp widget.
        val iconSize = widgetSize * 0.25f
        callIcon(widgetColor, iconSize, callAction)

        Spacer(GlanceModifier.defaultWeight())

        // Only the message glyph gets inner padding, widgetSize / 25, e.g. 4.8 dp, which draws it
        // smaller than the call glyph.
        messageIcon(widgetColor, iconSize, smsAction, widgetSize / 25f)

        Spacer(GlanceModifier.defaultWeight())
    }
}

/**
 * A circle tinted with the widget colour that runs DialPhoneNumberAction with the given parameters
 * when tapped. The glyph is tinted with contrastColor so it stays visible on the circle.
 */
@Composable
private fun RowScope.callIcon(colorOverride: Color, iconSize: Float, callAction: ActionParameters) {
    Box(
        modifier = GlanceModifier
            .clickable(actionRunCallback<DialPhoneNumberAction>(callAction))
            .size(iconSize.dp)
            .background(
                ImageProvider(R.drawable.background_circle_widget),
                colorFilter = ColorFilter.tint(ColorProvider(colorOverride))
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(R.drawable.ic_call),
            contentDescription = null,
            modifier = GlanceModifier.defaultWeight().fillMaxSize(),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(ColorProvider(colorOverride.contrastColor()))
        )
    }
}

/**
 * Same tinted circle as callIcon, but it runs SendMessageAction and insets its glyph by
 * iconPadding dp.
 */
@Composable
private fun RowScope.messageIcon(colorOverride: Color, iconSize: Float, smsAction: ActionParameters, iconPadding: Float) {
    Box(
        modifier = GlanceModifier
            .clickable(actionRunCallback<SendMessageAction>(smsAction))
            .size(iconSize.dp)
            .background(
                ImageProvider(R.drawable.background_circle_widget),
                colorFilter = ColorFilter.tint(ColorProvider(colorOverride))
            )
            .padding(iconPadding.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(R.drawable.ic_message),
            contentDescription = null,
            modifier = GlanceModifier.defaultWeight().fillMaxSize(),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(ColorProvider(colorOverride.contrastColor()))
        )
    }
}
