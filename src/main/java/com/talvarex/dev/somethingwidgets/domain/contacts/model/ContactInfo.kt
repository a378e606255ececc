/*
 * Holds one contact (id, optional name, phone and photo uri) as a Room row that can also be passed
 * in a Parcel, along with the widget it belongs to. The short constructor makes an unbound
 * contact, and withWidgetId returns a copy bound to a widget. writeToParcel and ContactInfoCreator
 * must keep the same field order.
 */
package com.talvarex.dev.somethingwidgets.domain.contacts.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ContactInfo constructor(
  @PrimaryKey val key: Long,
  val id: String,
  val widgetId: Int,
  val displayName: String?,
  val phoneNumber: String?,
  val photoUri: String?
) : Parcelable {

  /**
   * The key is the current time in milliseconds, and widgetId -1 marks the contact as not yet
   * bound to a widget.
   */
  constructor(
    id: String,
    displayName: String?,
    phoneNumber: String?,
    photoUri: String?,
  ) : this(
    key = System.currentTimeMillis(),
    id = id,
    widgetId = -1,
    displayName = displayName,
    phoneNumber = phoneNumber,
    photoUri = photoUri
  )

  /**
   * copy keeps key and every other field, so the result has the same primary key.
   */
  fun withWidgetId(widgetId: Int) = copy(widgetId = widgetId)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      // The order of these writes must match the reads in createFromParcel, or values land in the
      // wrong fields.
      writeLong(key)
      writeString(id)
      writeInt(widgetId)
      writeString(displayName)
      writeString(phoneNumber)
      writeString(photoUri)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ContactInfo> = ContactInfoCreator()
  }

  internal class ContactInfoCreator : Parcelable.Creator<ContactInfo> {
    override fun createFromParcel(parcel: Parcel): ContactInfo {
      return ContactInfo(
        key = parcel.readLong(),
        id = parcel.readString()!!,
        widgetId = parcel.readInt(),
        displayName = parcel.readString(),
        phoneNumber = parcel.readString(),
        photoUri = parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<ContactInfo?> {
      return arrayOfNulls(size)
    }
  }
}
