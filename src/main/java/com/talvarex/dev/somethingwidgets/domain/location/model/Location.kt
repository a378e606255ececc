/*
 * Describes a place by optional name, region and country plus coordinates, stored as a Room row
 * and serializable with kotlinx.serialization.
 */
package com.talvarex.dev.somethingwidgets.domain.location.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity
@Serializable
@Keep
data class Location(
  @PrimaryKey(autoGenerate = false) var id: Int,
  val name: String?,
  val region: String?,
  val country: String?,
  val latitude: Double,
  val longitude: Double,
  val remoteId: Int?,
) {
  /**
   * Joins the values with a comma and no space, for example 51.5 and -0.12 give "51.5,-0.12".
   */
  fun coordinates() = "$latitude,$longitude"

  // First comma-separated part of the name, else region, else country
  fun niceName(): String {
    return name?.split(",")?.firstOrNull() ?: region ?: country ?: ""
  }
}
