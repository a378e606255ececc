/*
 * Holds the app picker bottom sheet's state: whether the sheet is shown, the current photo folder
 * and the set of synced directory URIs. Equality, hashing and the text form are written by hand.
 */
package app.photos

import android.net.Uri
import app.photos.model.PhotoFolder

public class ShowAppPickerBottomSheetState(
	public val show: Boolean,
	public val currentSource: PhotoFolder?,
	public val syncedDir: Set<Uri>,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ShowAppPickerBottomSheetState) return false
		// currentSource is compared by reference, not with equals. Two states holding equal but
		// distinct folder objects are therefore unequal.
		return show == other.show &&
			currentSource === other.currentSource &&
			syncedDir == other.syncedDir
	}

	override fun hashCode(): Int {
		var result = show.hashCode()
		result = 31 * result + (currentSource?.hashCode() ?: 0)
		result = 31 * result + syncedDir.hashCode()
		return result
	}

	override fun toString(): String = buildString {
		append("ShowAppPickerBottomSheetState(")
		append("show=").append(show).append(", ")
		append("currentSource=").append(currentSource).append(", ")
		append("syncedDir=").append(syncedDir)
		append(")")
	}
}
