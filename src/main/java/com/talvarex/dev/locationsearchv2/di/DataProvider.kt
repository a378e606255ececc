/*
 * Describes a location search backend by its API key, read from Android string resources, and its
 * base URL, read from a system property with a fixed default; fromType builds the subclass for a
 * DataProviderType.
 */
package com.talvarex.dev.locationsearchv2.di

import android.content.Context
import com.talvarex.dev.somethingwidgets.R

/**
 * The system properties positionstack.url and locationiq.url, when set, point the base URLs
 * elsewhere (the stand-ins in stubs/).
 */
sealed class DataProvider(
    val apiKey: String,
    val baseUrl: String
) {
    data class PositionStackDataProvider(
        private val context: Context
    ) : DataProvider(
        apiKey = context.getString(R.string.position_stack_api_key),
        baseUrl = System.getProperty("positionstack.url", "https://api.positionstack.com")
    )

    data class LocationIqDataProvider(
        private val context: Context
    ) : DataProvider(
        apiKey = context.getString(R.string.location_iq_api_key),
        baseUrl = System.getProperty("locationiq.url", "https://us1.locationiq.com")
    )

    companion object {
        /**
         * The when is exhaustive over the enum, so a new DataProviderType value will not compile
         * until it gets a branch here.
         */
        fun fromType(type: DataProviderType, context: Context): DataProvider {
            return when (type) {
                DataProviderType.PositionStack -> PositionStackDataProvider(context)
                DataProviderType.LocationIq -> LocationIqDataProvider(context)
            }
        }
    }
}
