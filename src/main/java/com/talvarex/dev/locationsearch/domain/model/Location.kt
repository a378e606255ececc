package com.talvarex.dev.locationsearch.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A geocoder result; cached searches keep the time of the pick in rowId (column cachedAt).
 */
@Entity(tableName = "dcidev_locations")
data class Location(
    @PrimaryKey val id: Int,
    val name: String?,
    val region: String?,
    val country: String?,
    val latitude: Double,
    val longitude: Double,
    val remoteId: Int?,
) : Serializable {
    @ColumnInfo(name = "cachedAt")
    var rowId: Long = 0
}
