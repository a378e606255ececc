/*
 * Builds and hands out the app's shared objects: each provider field is made from a numeric id,
 * and SwitchingProvider.get turns an id into an object, asking other provider fields for its
 * dependencies. A weather repository, for instance, is id 2, which pulls the API service (3) and
 * the DAO (8). Id 3 needs the Retrofit from 4, 4 needs the OkHttpClient from 5, and 5 needs the
 * two interceptors from 6 and 7, while 8 needs the Room database from 9. The override methods read
 * from these providers or wrap them in short-lived helpers. inject fills an application object's
 * preference store and worker factory from the same providers.
 */
package app.ui.main

import android.app.NotificationManager
import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.interceptors.ProceedInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import app.widget.AppPreferences
import app.widget.ImageRepository
import app.weather.WeatherApiService
import app.weather.WeatherRepositoryImpl
import weather.db.WeatherDao
import app.location.LocationDaoDelegate
import app.location.LocationRepository
import app.location.database.LocationDao2
import app.location.LocationAction
import app.sunrise.SunriseApiService
import app.sunrise.SunriseRepository
import app.database.providers.SunriseSunsetDao
import app.contacts.ContactDao
import app.contacts.ContactDaoDelegate
import app.contacts.ContactsRepositoryImpl
import app.contacts.source.ContactLookup
import app.contacts.source.StateSource
import app.photos.PhotoWidgetAlarmScheduler
import app.photos.PhotoSourceManager
import app.widget.source.PhotoSyncHelper
import app.widget.source.WidgetSourceLoader
import coil3.memory.MemoryCache
import weather.json.JsonConfigurer
import app.json.JsonConfig
import photowidget.storage.PhotoWidgetStorage
import photowidget.storage.PhotoWidgetMediaStore
import photowidget.storage.PhotoWidgetThumbnailStorage
import photowidget.storage.PhotoWidgetExternalFileStorage
import widget.db.WidgetConfigurationDao
import widget.db.RoomWidgetConfigRepository
import widget.config.WidgetConfigurationStore
import sunrise.repository.SunriseSunsetRepositoryImpl
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase
import com.talvarex.dev.somethingwidgets.data.contacts.ContactsDatabase
import com.talvarex.dev.somethingwidgets.data.location.local.LocationDatabase
import com.talvarex.dev.somethingwidgets.data.sunrise.local.SunriseDatabase
import com.talvarex.dev.somethingwidgets.data.weather.local.WeatherDatabase
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PhotoWidgetDatabase
import com.talvarex.dev.somethingwidgets.workers.DailyMidnightWorker
import com.talvarex.dev.somethingwidgets.workers.WeatherFetchWorker
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class AppComponent(
  val appModule: ApplicationContextModule
) : SingletonComponentBase() {
  /**
   * Self reference handed to SwitchingProvider instances and to ActivityRetainedBuilder, so child
   * components reach the same provider fields as this one.
   */
  val appComponentImpl: AppComponent = this

  /**
   * The id given here matches the SwitchingProvider branch that builds this field's type; the same
   * pairing holds for every provider field below.
   */
  val loggingInterceptorProvider:
      dagger.internal.Provider<HttpLoggingInterceptor> = VectorPathUtils.createScopedProvider(this, 6)

  val chuckerInterceptorProvider:
      dagger.internal.Provider<ProceedInterceptor> = VectorPathUtils.createScopedProvider(this, 7)

  val locationDatabaseProvider: dagger.internal.Provider<LocationDatabase> = VectorPathUtils.createScopedProvider(this, 12)

  val locationDaoProvider:
      dagger.internal.Provider<LocationDao2> = VectorPathUtils.createScopedProvider(this, 11)

  val locationRepositoryProvider: dagger.internal.Provider<LocationRepository> = VectorPathUtils.createScopedProvider(this, 10)

  val sunriseRetrofitProvider:
      dagger.internal.Provider<Retrofit> = VectorPathUtils.createScopedProvider(this, 15)

  val sunriseApiServiceProvider: dagger.internal.Provider<SunriseApiService> = VectorPathUtils.createScopedProvider(this, 14)

  val sunriseDatabaseProvider: dagger.internal.Provider<SunriseDatabase> = VectorPathUtils.createScopedProvider(this, 17)

  val sunriseDaoProvider:
      dagger.internal.Provider<SunriseSunsetDao> = VectorPathUtils.createScopedProvider(this, 16)

  val sunriseRepositoryProvider: dagger.internal.Provider<SunriseRepository> = VectorPathUtils.createScopedProvider(this, 13)

  /**
   * Both this Retrofit (id 4) and sunriseRetrofitProvider (id 15) take their client from
   * okHttpClientProvider, so both APIs go through the same interceptors.
   */
  val weatherRetrofitProvider: dagger.internal.Provider<Retrofit> = VectorPathUtils.createScopedProvider(this, 4)

  val weatherApiServiceProvider: dagger.internal.Provider<WeatherApiService> = VectorPathUtils.createScopedProvider(this, 3)

  val weatherDatabaseProvider: dagger.internal.Provider<WeatherDatabase> = VectorPathUtils.createScopedProvider(this, 9)

  val weatherDaoProvider:
      dagger.internal.Provider<WeatherDao> = VectorPathUtils.createScopedProvider(this, 8)

  /**
   * Typed as LocationAction, yet branch 2 fills it with a WeatherRepositoryImpl; both worker
   * factories read it when they create a worker.
   */
  val weatherRepositoryProvider: dagger.internal.Provider<LocationAction> = VectorPathUtils.createScopedProvider(this, 2)

  val okHttpClientProvider: dagger.internal.Provider<OkHttpClient> = VectorPathUtils.createScopedProvider(this, 5)

  val contactsDaoProvider:
      dagger.internal.Provider<ContactDao> = VectorPathUtils.createScopedProvider(this, 20)

  val contactsRepositoryProvider: dagger.internal.Provider<ContactLookup> = VectorPathUtils.createScopedProvider(this, 19)

  val settingsRepositoryProvider: dagger.internal.Provider<AppPreferences> = VectorPathUtils.createScopedProvider(this, 0)

  /**
   * Wrapped directly in Dagger's SingleCheck, which returns the first object it got on every later
   * get, so one worker factory object serves every DailyMidnightWorker.
   */
  val dailyMidnightWorkerFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider<Any>(this, 1))

  val weatherFetchWorkerFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider<Any>(this, 18))

  val widgetConfigRepositoryProvider: dagger.internal.Provider<WidgetConfigurationStore> = VectorPathUtils.createScopedProvider(this, 26)

  val widgetConfigDatabaseProvider: dagger.internal.Provider<WidgetConfigDatabase> = VectorPathUtils.createScopedProvider(this, 28)

  val widgetConfigDaoProvider:
      dagger.internal.Provider<WidgetConfigurationDao> = VectorPathUtils.createScopedProvider(this, 27)

  init {
    // The Moshi provider is created but not kept
    VectorPathUtils.createScopedProvider<Any>(this, 29)
  }

  val dataStoreProvider: dagger.internal.Provider<StateSource> = VectorPathUtils.createScopedProvider(this, 30)

  val notificationManagerProvider: dagger.internal.Provider<NotificationManager> = VectorPathUtils.createScopedProvider(this, 31)

  val imageLoaderProvider: dagger.internal.Provider<coil3.ImageLoader> = VectorPathUtils.createScopedProvider(this, 21)

  val photoWidgetRepositoryProvider: dagger.internal.Provider<PhotoWidgetStorage> = VectorPathUtils.createScopedProvider(this, 22)

  val photoSourceManagerProvider: dagger.internal.Provider<PhotoSourceManager> = VectorPathUtils.createScopedProvider(this, 23)

  val photoWidgetDatabaseProvider: dagger.internal.Provider<PhotoWidgetDatabase> = VectorPathUtils.createScopedProvider(this, 24)

  val photoWidgetManagerProvider: dagger.internal.Provider<PhotoWidgetAlarmScheduler> = VectorPathUtils.createScopedProvider(this, 25)

  /**
   * Built anew on every call.
   */
  override fun imageRepository(): ImageRepository =
    ImageRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), imageLoaderProvider.get())

  /**
   * Each call returns a new scope with its own SupervisorJob, so a failing child does not cancel
   * its siblings, and cancelling one caller's scope leaves the others running.
   */
  override fun appScope(): kotlinx.coroutines.CoroutineScope =
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() +
      kotlinx.coroutines.Dispatchers.Default)

  override fun widgetConfigurationStore(): WidgetConfigurationStore =
    widgetConfigRepositoryProvider.get()

  override fun locationRepository(): LocationRepository = locationRepositoryProvider.get()

  /**
   * The getter goes through the provider on every read rather than storing the result in a backing
   * field.
   */
  override val photoWidgetManager: PhotoWidgetAlarmScheduler
    get()  = photoWidgetManagerProvider.get()

  override fun sunriseRepository(): SunriseRepository = sunriseRepositoryProvider.get()

  override fun contactLookup(): ContactLookup = contactsRepositoryProvider.get()

  /**
   * Returns an empty immutable set on every call.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = com.google.common.collect.ImmutableSet.of<Boolean>()

  /**
   * A new loader on each call, but all of them share the PhotoWidgetStorage from branch 22.
   */
  override fun createPhotoWidgetHelper(): WidgetSourceLoader =
      WidgetSourceLoader(photoWidgetRepositoryProvider.get())

  /**
   * Like createPhotoWidgetHelper, this builds a fresh helper each time around the shared
   * PhotoWidgetStorage.
   */
  override fun createPhotoSyncHelper(): PhotoSyncHelper =
      PhotoSyncHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appModule),
          photoWidgetRepositoryProvider.get())

  /**
   * Both fields are set from providers, so the app object must pass through here before it reads
   * prefsStore or hands workerFactory to WorkManager.
   */
  override fun inject(app: SomethingApp) {
    app.prefsStore = settingsRepositoryProvider.get()
    // Alternating worker class names and their factory providers
    val keysAndValues = arrayOfNulls<Any>(4)
    // Keys must equal the workers' fully qualified class names, because the Hilt worker factory
    // looks up a worker by the class name it is asked to create.
    keysAndValues[0] = "com.talvarex.dev.somethingwidgets.workers.DailyMidnightWorker"
    keysAndValues[1] = dailyMidnightWorkerFactoryProvider
    keysAndValues[2] = "com.talvarex.dev.somethingwidgets.workers.WeatherFetchWorker"
    keysAndValues[3] = weatherFetchWorkerFactoryProvider
    // The Any? slots are cast back to String keys and provider values. Guava's ImmutableMap.of
    // throws IllegalArgumentException if the two keys are ever equal.
    app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(com.google.common.collect.ImmutableMap.of(keysAndValues[0] as String, keysAndValues[1] as javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>, keysAndValues[2] as String, keysAndValues[3] as javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>))
  }

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedBuilder(
      appComponentImpl)

  /**
   * Unlike the retained builder, this builder is given no reference to the component.
   */
  override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceBuilder()

  /**
   * Builds an object for one numeric id per instance. Ids 0 to 31 are handled, and any other id
   * throws AssertionError carrying that id.
   */
  class SwitchingProvider<T : Any>(
    val appComponentImpl: AppComponent,
    val id: Int,
  ) : dagger.internal.Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
      0 -> ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule).let { context ->
        AppPreferences(context) as T
      }

      // Repositories are fetched inside create, so each DailyMidnightWorker receives them when it
      // is built, not when the factory is made.
      1 -> object : WorkerAssistedFactory<ListenableWorker> {
          override fun create(
            context: Context,
            params: WorkerParameters
          ): ListenableWorker =
              DailyMidnightWorker(context, params, appComponentImpl.weatherRepositoryProvider.get(),
                  appComponentImpl.locationRepositoryProvider.get(),
                  appComponentImpl.sunriseRepositoryProvider.get())
        } as T

      2 -> {
        val weatherApiService = appComponentImpl.weatherApiServiceProvider.get()
        val weatherDao = appComponentImpl.weatherDaoProvider.get()
        WeatherRepositoryImpl(weatherApiService, weatherDao) as T
      }

      3 -> {
        val retrofit = appComponentImpl.weatherRetrofitProvider.get()
        retrofit.create(WeatherApiService::class.java) as T
      }

      // The base URL comes from the weatherapi.url system property when it is set, otherwise from
      // the default string. The JSON converter is configured by JsonConfigurer here and by
      // JsonConfig in branch 15.
      4 -> {
        val okHttpClient = appComponentImpl.okHttpClientProvider.get()
        val converter = kotlinx.serialization.json.Json(builderAction = JsonConfigurer())
        Retrofit.Builder()
          .baseUrl(System.getProperty("weatherapi.url", "https://api.weatherapi.com/"))
          .addConverterFactory(app.converter.SerializationConverterFactory("application/json".toMediaType(), app.converter.ContentFormat.JsonContentFormat(converter)))
          .client(okHttpClient)
          .build() as T
      }

      // OkHttp runs application interceptors in the order they were added, so ProceedInterceptor
      // sees each request before the logging interceptor does.
      5 -> {
         val loggingInterceptor = appComponentImpl.loggingInterceptorProvider.get()
        val chuckerInterceptor = appComponentImpl.chuckerInterceptorProvider.get()
         OkHttpClient.Builder()
            .addInterceptor(chuckerInterceptor)
            .addInterceptor(loggingInterceptor)
            .build() as T

      }

      // At level NONE the logging interceptor writes nothing.
      6 -> HttpLoggingInterceptor().apply {
        level =  HttpLoggingInterceptor.Level.NONE
      } as T

      7 -> ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule).let { context ->
        ProceedInterceptor() as T
      }

      8 -> appComponentImpl.weatherDatabaseProvider.get().getWeatherDao() as T

      // With fallbackToDestructiveMigration, a schema version change that has no migration drops
      // and recreates the tables, so cached weather rows are lost instead of the open failing.
      9 -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule).let { application ->
        Room.databaseBuilder(application, WeatherDatabase::class.java, "weather.db")
            .fallbackToDestructiveMigration()
            .build() as T
      }

      10 -> {
        val locationDao = appComponentImpl.locationDaoProvider.get()
        LocationDaoDelegate(locationDao) as T
      }

      // The location DAO comes from the locations.db database of branch 12, which also migrates
      // destructively.
      11 -> appComponentImpl.locationDatabaseProvider.get().locationDao() as T

      12 -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule).let { context ->
        Room.databaseBuilder(context, LocationDatabase::class.java, "locations.db")
              .fallbackToDestructiveMigration()
              .build() as T
      }

      13 -> {
        val sunriseApiService = appComponentImpl.sunriseApiServiceProvider.get()
        val sunriseSunsetDao = appComponentImpl.sunriseDaoProvider.get()
        SunriseSunsetRepositoryImpl(sunriseApiService, sunriseSunsetDao) as T
      }

      14 -> {
        val retrofit = appComponentImpl.sunriseRetrofitProvider.get()
        retrofit.create(SunriseApiService::class.java) as T
      }

      // Same construction as branch 4, but the base URL comes from the sunrise.url system property
      // and the converter from JsonConfig.
      15 -> {
        val okHttpClient = appComponentImpl.okHttpClientProvider.get()
        val converter = kotlinx.serialization.json.Json(builderAction = JsonConfig())
        Retrofit.Builder()
          .baseUrl(System.getProperty("sunrise.url", "https://api.sunrise-sunset.org/"))
          .addConverterFactory(app.converter.SerializationConverterFactory("application/json".toMediaType(), app.converter.ContentFormat.JsonContentFormat(converter)))
          .client(okHttpClient)
          .build() as T
      }

      16 -> appComponentImpl.sunriseDatabaseProvider.get().sunriseSunsetDao() as T

      17 -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule).let { context ->
        Room.databaseBuilder(context, SunriseDatabase::class.java, "sunrise.db")
              .fallbackToDestructiveMigration()
              .build() as T
      }

      // Same pattern as branch 1, but WeatherFetchWorker gets only the weather and location
      // repositories, not the sunrise one.
      18 -> object : WorkerAssistedFactory<ListenableWorker> {
          override fun create(
            context: Context,
            params: WorkerParameters
          ): ListenableWorker =
              WeatherFetchWorker(context, params, appComponentImpl.weatherRepositoryProvider.get(),
                  appComponentImpl.locationRepositoryProvider.get()) } as T

      19 -> {
        val contactsDao = appComponentImpl.contactsDaoProvider.get()
        ContactDaoDelegate(contactsDao) as T
      }

      20 -> ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule).let { context ->
        val companion = ContactsDatabase.Companion
        // Shared instance, built at most once under the companion's lock
        val database = ContactsDatabase.INSTANCE ?: synchronized(companion) {
          // The second null check inside the lock stops two threads that both saw null outside it
          // from each building a database.
          ContactsDatabase.INSTANCE ?: Room.databaseBuilder(context, ContactsDatabase::class.java, "contacts.db")
              .fallbackToDestructiveMigration()
              .build()
              .also { ContactsDatabase.INSTANCE = it }
        }
        database.contactDao() as T
      }

      21 -> ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule).let { context ->
        val builder = coil3.ImageLoader.Builder(context)
        // The memory cache limit is a share of the memory available to the app, as worked out from
        // the context.
        builder.memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
        builder.build() as T
      }

      // Combines a media store, a thumbnail store and external file storage with two DAOs from the
      // same photos database. imageRepository() makes a new repository here, but its ImageLoader
      // is the shared one from branch 21.
      22 -> {
        val manager = appComponentImpl.photoSourceManagerProvider.get()
        val selectionStore = PhotoWidgetMediaStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), manager)
        val thumbnailStorage =
            PhotoWidgetThumbnailStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.imageRepository())
        val widgetStorage =
            PhotoWidgetExternalFileStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule))
        val photoWidgetOrderDao = appComponentImpl.photoWidgetDatabaseProvider.get().photoWidgetOrderDao()
        val photoWidgetPendingDeletionDao =
            appComponentImpl.photoWidgetDatabaseProvider.get().pendingDeletionDao()
        PhotoWidgetStorage(selectionStore, thumbnailStorage, widgetStorage,
            photoWidgetOrderDao, photoWidgetPendingDeletionDao) as T
      }

      23 ->ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule).let { context ->
        PhotoSourceManager(context) as T
      }

      // No destructive fallback is set for photos.db, so a version change without a migration
      // makes Room fail when it opens the database.
      24 ->ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule).let { context ->
        Room.databaseBuilder(context, PhotoWidgetDatabase::class.java, "photos.db")
            .build() as T
      }

      25 -> PhotoWidgetAlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.photoWidgetRepositoryProvider.get()) as T

      26 -> RoomWidgetConfigRepository(appComponentImpl.widgetConfigDaoProvider.get()) as T

      27 -> appComponentImpl.widgetConfigDatabaseProvider.get().getWidgetConfigDao() as T

      // Unlike the other databases, this one is obtained through WidgetConfigDatabase.getDatabase
      // instead of a Room builder here.
      28 -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule).let { context ->
        WidgetConfigDatabase.getDatabase(context) as T
      }

      29 -> app.widget.moshi as T

      // Serves dataStoreProvider: the StateSource field is filled with a ContactsRepositoryImpl
      // built on the context.
      30 -> ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule).let { context ->
        ContactsRepositoryImpl(context) as T
      }

      // The NotificationManager is looked up from the application context's system services and
      // cast to its type.
      31 -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule).let { context ->
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) as T
      }

      else -> throw AssertionError(id)
    }
  }
}
