/*
 * A Hilt entry point on the singleton component. Code that Hilt does not inject uses its accessors
 * to obtain the bindings the component provides for each type.
 */
package di

import app.contacts.source.ContactLookup
import app.location.LocationRepository
import app.photos.PhotoWidgetAlarmScheduler
import app.sunrise.SunriseRepository
import app.widget.ImageRepository
import app.widget.source.PhotoSyncHelper
import app.widget.source.WidgetSourceLoader
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import widget.config.WidgetConfigurationStore

/**
 * How widgets, receivers and workers reach the singleton graph (AppComponent implements it):
 * `EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java)`.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun widgetConfigurationStore(): WidgetConfigurationStore

    /**
     * The scope is resolved by type alone, so the singleton component must provide one unqualified
     * CoroutineScope binding.
     */
    fun appScope(): CoroutineScope

    fun locationRepository(): LocationRepository

    fun sunriseRepository(): SunriseRepository

    fun contactLookup(): ContactLookup

    fun imageRepository(): ImageRepository

    /**
     * Each call returns whatever the component's binding for this type supplies.
     */
    fun createPhotoWidgetHelper(): WidgetSourceLoader

    fun createPhotoSyncHelper(): PhotoSyncHelper

    /**
     * A Kotlin val here is exposed as a getter, which Hilt treats like the accessor methods above.
     */
    val photoWidgetManager: PhotoWidgetAlarmScheduler
}
