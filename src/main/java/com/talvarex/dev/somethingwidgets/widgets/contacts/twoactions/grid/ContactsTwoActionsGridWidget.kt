/*
 * Draws a square home-screen widget with a contact's photo, cropped to a rounded column on the
 * left, and two round buttons on the right that run the dial and message callbacks with the
 * contact's phone number. provideGlance reads the widget's Preferences state and resolves the app
 * widget id, then loads the contact and the configuration through the Hilt entry point. A
 * LaunchedEffect loads and crops the photo into remembered state; until that state is set, an oval
 * tinted from the configuration fills the photo column. The companion reports whether any
 * instances exist and redraws all of them, resetting each one's state from its stored
 * configuration first.
 */
package com.talvarex.dev.somethingwidgets.widgets.contacts.twoactions.grid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.min
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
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
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.contacts.DialPhoneNumberAction
import com.talvarex.dev.somethingwidgets.widgets.contacts.SendMessageAction
import dagger.hilt.android.EntryPointAccessors
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import app.glance.ThemeMode2
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.AppWidgetIds
import app.widget.dpToPxFloat
import app.widget.getGlanceIds
import app.widget.parseHexColor
import app.widget.toId
import di.AppEntryPoint
import app.widgets.base.PreferenceKeys
import app.widget.getPreference
import app.widget.resetWidgetState
import app.widget.contrastColor

class ContactsTwoActionsGridWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report each instance's real size, so every dimension below scales
     * with the widget actually placed.
     */
    override val sizeMode = SizeMode.Exact

    // Widget state is kept in Preferences
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context = LocalContext.current
            val preferences = currentState<Preferences>()
            // Enum valueOf needs the stored name to match a ThemeMode2 constant exactly; "Auto" is
            // passed as the fallback name.
            val themeMode = ThemeMode2.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            // Defaults to 0 when never written; it is a key of the LaunchedEffect below, so
            // writing a new timestamp reloads and recrops the photo.
            val timestamp = preferences[PreferenceKeys.timestamp] ?: 0L
            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)

            val size = LocalSize.current
            // The layout is a square of the shorter side, and 0.45 + 0.1 + 0.45 fills it. For
            // example, 200×150 dp gives widgetDimension 150, column 67.5, spacer 15 and padding 6
            // dp.
            val widgetDimension = min(size.height, size.width)
            val columnDimension = widgetDimension * 0.45f
            val verticalSpacerDimension = widgetDimension * 0.1f
            val paddingDimension = widgetDimension / 25f

            // This color tints both button circles and decides the icon tint through
            // contrastColor; the literal is used when no primary color is stored.
            val backgroundColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()

            // Retrieve color upfront
            val backgroundTintColor = ColorProvider(backgroundColor)

            // Contact photo as loaded
            val bitmapState = remember { mutableStateOf<Bitmap?>(null) }

            // Contact photo cropped to the column with rounded corners
            val backgroundBitmapState = remember { mutableStateOf<Bitmap?>(null) }

            // The entry point is resolved from the application context, so the lookup and
            // repository come from the app-wide graph rather than from this widget.
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            val contactLookup = entryPoint.contactLookup()
            val imageRepository = entryPoint.imageRepository()
            // runBlocking waits for the first emission; firstOrNull gives null if the flow
            // completes without one, and every later use of contactInfo allows for null.
            val contactInfo = runBlocking { contactLookup.loadContacts(appWidgetId).firstOrNull() }
            // The configuration is used only for the color filter of the fallback oval; the
            // loader's result is cast to String before parsing.
            val configuration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(
                    WidgetConfiguration.Companion,
                    appWidgetId,
                    preferences,
                    PreferenceKeys.widgetConfig
                ) as String
            )
            // A new timestamp or a size change restarts this effect, so the crop is built from
            // the current dimensions.
            LaunchedEffect(timestamp, widgetDimension, columnDimension) {
                val displayMetrics = context.resources.displayMetrics
                // Screen area in pixels
                val screenAreaPixels = displayMetrics.heightPixels * displayMetrics.widthPixels

                val qualityMultiplier = 1.5
                // Bytes of an ARGB bitmap (4 bytes per pixel) covering half the screen at this quality
                val targetImageSizeBytes = (screenAreaPixels * 4 * qualityMultiplier / 2.0).roundToInt()
                // The factors of 4 cancel, so this is screenAreaPixels × 0.75. For a 1080×2400
                // screen that is 1,944,000 pixels.
                val targetPixelsNeeded = targetImageSizeBytes / 4
                // Side of a square with that many pixels, scaled down by the screen density
                val idealSquareDimension = sqrt(targetPixelsNeeded / displayMetrics.density).roundToInt()

                val maxDimension = 720

                // Final dimension, capped at maxDimension
                val finalDimension = if (idealSquareDimension > maxDimension) {
                    maxDimension
                } else {
                    idealSquareDimension
                }

                // Get the bitmap from the repository with the calculated dimension
                val loadedBitmap = try {
                    // requireNotNull turns a null result into an exception, which the catch maps
                    // back to null. A null contact, a missing photo and a failed load therefore
                    // all end with no bitmap, and the fallback oval stays.
                    requireNotNull(imageRepository.loadImage(contactInfo?.photoUri, finalDimension))
                } catch (e: Exception) { // Catch any potential exceptions during image loading
                    null
                }

                // The uncropped bitmap is kept only so the crop below can read it.
                bitmapState.value = loadedBitmap

                val onScreenWidth = columnDimension
                val onScreenHeight = widgetDimension
                // This is 0.45 for any nonzero size, because columnDimension is always 0.45 ×
                // widgetDimension.
                val aspectRatio = onScreenWidth / onScreenHeight
                // The corner radius equals the column width, converted from dp to pixels.
                val onScreenCornerRadius = columnDimension
                val cornerRadiusPixels = onScreenCornerRadius.value.dpToPxFloat()
                // Crop the photo to the on-screen aspect ratio and round its corners
                val cropped = bitmapState.value?.let { bitmap ->
                    val visibleWidth = bitmap.height * aspectRatio
                    val visibleHeight = bitmap.height
                    // Ensure visibleWidth does not exceed bitmap.width
                    val clampedVisibleWidth =
                        if (visibleWidth > bitmap.width) bitmap.width else visibleWidth.roundToInt()
                    // This is always 0, since visibleHeight equals the bitmap height.
                    val centeredHeight = (bitmap.height - visibleHeight) / 2
                    val centeredWidth = (bitmap.width - clampedVisibleWidth) / 2

                    // Use corrected dimensions to create source and destination rectangles
                    val src = Rect(
                        centeredWidth,
                        centeredHeight,
                        centeredWidth + clampedVisibleWidth,
                        centeredHeight + visibleHeight
                    )
                    // Dest starts at the origin with the same size as src, so the photo is copied
                    // without scaling.
                    val dest = Rect(0, 0, src.width(), src.height())
                    val output = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(output)
                    val paint = Paint().apply {
                        isAntiAlias = true
                        // The expression evaluates to 255, fully opaque.
                        alpha = (255 * 100 / 100) // Apply opacity
                    }
                    // The canvas is cleared to transparent so that pixels outside the rounded
                    // rectangle stay see-through in the ARGB_8888 output.
                    canvas.drawARGB(0, 0, 0, 0)
                    canvas.drawRoundRect(
                        RectF(dest),
                        cornerRadiusPixels,
                        cornerRadiusPixels,
                        paint
                    )
                    // SRC_IN keeps photo pixels only where the rounded mask was already drawn. The
                    // mask must be drawn before this mode is set, or the corners would not be cut.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawBitmap(bitmap, src, dest, paint)
                    output
                }
                // Setting this state recomposes the layout, which swaps the fallback oval for the
                // cropped photo.
                backgroundBitmapState.value = cropped
            }

            Row(
                modifier = GlanceModifier.size(widgetDimension),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // FillBounds stretches the bitmap to the column, but the crop already has the
                // column's 0.45 ratio unless its width was clamped.
                backgroundBitmapState.value?.let { bitmap ->
                    Box(
                        modifier = GlanceModifier.defaultWeight().size(columnDimension, widgetDimension),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            provider = ImageProvider(bitmap),
                            contentDescription = null,
                            modifier = GlanceModifier.size(columnDimension, widgetDimension),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                } ?: run {
                    // This branch shows while the photo is still loading and whenever no photo
                    // could be loaded.
                    Box(
                        modifier = GlanceModifier.defaultWeight().size(columnDimension, widgetDimension),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = GlanceModifier.size(columnDimension, widgetDimension).background(
                                ImageProvider(R.drawable.background_oval_widget),
                                colorFilter = ColorFilterFactory.create(configuration, themeMode, context, ColorFilter)
                            ),
                            contentAlignment = Alignment.Center
                        ) {}
                    }
                }
                Spacer(GlanceModifier.size(verticalSpacerDimension).defaultWeight())
                Column(modifier = GlanceModifier.defaultWeight().size(columnDimension, widgetDimension)) {


                    // Without a contact, both actions receive an empty phone number.
                    val intentParameters = actionParametersOf(
                        DialPhoneNumberAction.PHONE_NUMBER_KEY to (contactInfo?.phoneNumber ?: "")
                    )
                    val sendMessageIntentParameters = actionParametersOf(
                        SendMessageAction.PHONE_NUMBER_KEY to (contactInfo?.phoneNumber ?: "")
                    )
                    // The icon is inset by 20% of the column on each side, on top of
                    // paddingDimension. A 67.5 dp column gives 13.5 dp plus 6 dp.
                    val iconSize = columnDimension * 0.2f

                    Box(
                        modifier = GlanceModifier.defaultWeight()
                            .clickable(actionRunCallback<DialPhoneNumberAction>(intentParameters))
                            .size(columnDimension, columnDimension)
                            .background(
                                ImageProvider(R.drawable.background_circle_widget),
                                colorFilter = ColorFilter.tint(backgroundTintColor)
                            )
                            .padding(paddingDimension),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon is tinted with backgroundColor.contrastColor(), the same source
                        // color that tints the circle behind it.
                        Image(
                            provider = ImageProvider(R.drawable.ic_call),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(
                                ColorProvider(
                                    backgroundColor.contrastColor()
                                )
                            ),
                            modifier = GlanceModifier.padding(iconSize)
                                .fillMaxSize()
                        )
                    }
                    Spacer(GlanceModifier.size(verticalSpacerDimension).defaultWeight())
                    // Mirrors the call button but runs SendMessageAction with that action's own
                    // phone number key.
                    Box(
                        modifier = GlanceModifier.defaultWeight()
                            .clickable(actionRunCallback<SendMessageAction>(sendMessageIntentParameters))
                            .size(columnDimension, columnDimension)
                            .background(
                                ImageProvider(R.drawable.background_circle_widget),
                                colorFilter = ColorFilter.tint(backgroundTintColor)
                            )
                            .padding(paddingDimension),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.ic_message),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = GlanceModifier.padding(iconSize).fillMaxSize(),
                            colorFilter = ColorFilter.tint(
                                ColorProvider(
                                    backgroundColor.contrastColor()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        suspend fun hasAnyWidgets(context: Context): Boolean {
            // True when at least one instance of this widget is placed on a home screen.
            return context.getGlanceIds(ContactsTwoActionsGridWidget::class.java).isNotEmpty()
        }

        suspend fun updateAllWidgets(context: Context) {
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            val configurationStore = entryPoint.widgetConfigurationStore()
            context.getGlanceIds(ContactsTwoActionsGridWidget::class.java).forEach { glanceIds ->
                val appWidgetId = glanceIds.toId(context, ContactsTwoActionsGridWidget::class.java) ?: return@forEach
                val configuration =
                    configurationStore.get(appWidgetId).firstOrNull() ?: WidgetConfiguration.createDefault(appWidgetId)
                // The state is reset before update, so the provideGlance triggered by update reads
                // the refreshed preferences.
                resetWidgetState(context, glanceIds, configuration)
                ContactsTwoActionsGridWidget().update(context, glanceIds)
            }
        }
    }
}
