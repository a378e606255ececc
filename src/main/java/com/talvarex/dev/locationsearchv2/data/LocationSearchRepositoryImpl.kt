/*
 * Turns a text query into Location results from one of two geocoders, picked by the DataProvider
 * subtype. One Retrofit client is built per repository with the provider's base URL. search
 * creates the matching service, maps each response item through its toLocation, and wraps either
 * the list or any exception in a NetworkResult.
 */
package com.talvarex.dev.locationsearchv2.data

import com.talvarex.dev.locationsearch.domain.model.Location
import com.talvarex.dev.locationsearchv2.data.remote.LocationIqService
import com.talvarex.dev.locationsearchv2.data.remote.PositionStackService
import com.talvarex.dev.locationsearchv2.di.DataProvider
import com.talvarex.dev.locationsearchv2.domain.LocationSearchRepository
import com.talvarex.dev.locationsearchv2.utils.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Asks the geocoder of [dataProvider] over HTTP; any failure is emitted as NetworkResult.Error.
 */
class LocationSearchRepositoryImpl(private val dataProvider: DataProvider) : LocationSearchRepository {

    /**
     * ignoreUnknownKeys lets a response carry fields the DTOs do not declare without failing the
     * parse.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(dataProvider.baseUrl)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * The flow is cold: each collection repeats the request and emits one NetworkResult.
     */
    override suspend fun search(query: String): Flow<NetworkResult<List<Location>>> = flow {
        val result = try {
            // As an expression, the when must cover every DataProvider subtype, so adding a
            // provider fails to compile until it gets a branch here.
            val locations = when (dataProvider) {
                is DataProvider.PositionStackDataProvider -> retrofit.create(PositionStackService::class.java)
                    .search(dataProvider.apiKey, query).data.map { it.toLocation() }
                is DataProvider.LocationIqDataProvider -> retrofit.create(LocationIqService::class.java)
                    .search(dataProvider.apiKey, query).map { it.toLocation() }
            }
            NetworkResult.Success(locations)
        } catch (e: Exception) {
            NetworkResult.Error(e.message)
        }
        emit(result)
    }
}
