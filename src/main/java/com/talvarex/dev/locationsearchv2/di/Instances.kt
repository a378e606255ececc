/*
 * Builds the location search repositories by hand, and each call to either function constructs a
 * fresh instance.
 */
package com.talvarex.dev.locationsearchv2.di

import android.app.Application
import com.talvarex.dev.locationsearchv2.data.LocationCacheRepositoryImpl
import com.talvarex.dev.locationsearchv2.data.LocationSearchRepositoryImpl
import com.talvarex.dev.locationsearchv2.data.local.LocationsDB
import com.talvarex.dev.locationsearchv2.domain.LocationCacheRepository
import com.talvarex.dev.locationsearchv2.domain.LocationSearchRepository

/**
 * A repository that is already built keeps its provider, so a later change to LocationSearchConfig
 * reaches only repositories created after it.
 */
object Instances {
    fun provideLocationCacheRepository(application: Application): LocationCacheRepository =
        LocationCacheRepositoryImpl(LocationsDB.getInstance(application).dao())

    /** The provider is read from LocationSearchConfig at each call. */
    fun provideLocationSearchRepository(application: Application): LocationSearchRepository =
        LocationSearchRepositoryImpl(DataProvider.fromType(LocationSearchConfig.dataProviderType, application))
}
