/*
 * Holds whether the cycle mode picker is shown and the selected ConfigMode. Both values are
 * compared and hashed as a data class would.
 */
package app.photos

import app.photos.model.ConfigMode

public class ShowCycleModePickerState(
	public val show: Boolean,
	public val cycleMode: ConfigMode,
) {
	/**
	 * Builds a new state that differs only in visibility and keeps the same cycleMode.
	 */
	public fun copyWithShow(show: Boolean): ShowCycleModePickerState {
		return ShowCycleModePickerState(show, cycleMode)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ShowCycleModePickerState) return false
		return show == other.show && cycleMode == other.cycleMode
	}

	override fun hashCode(): Int {
		var result = show.hashCode()
		result = 31 * result + cycleMode.hashCode()
		return result
	}

	override fun toString(): String = buildString {
		append("ShowCycleModePickerState(")
		append("show=").append(show).append(", ")
		append("cycleMode=").append(cycleMode)
		append(")")
	}
}
