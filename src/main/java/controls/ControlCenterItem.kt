package controls

import com.talvarex.dev.somethingwidgets.R

/**
 * The toggles a control-centre widget can show. The configuration stores the entry's name in
 * controlsToggleType ("WIFI" by default).
 */
enum class ControlCenterItem(private val icon: Int) {
    WIFI(R.drawable.ic_wifi),
    BLUETOOTH(R.drawable.ic_bluetooth),
    SOUND_MODE(R.drawable.sound_on),
    HOTSPOT(R.drawable.hotspot),
    DND(R.drawable.dnd);

    fun iconRes(): Int = icon

    companion object {
        /** An unknown name gives the default toggle, WIFI. */
        fun fromKey(key: String?): ControlCenterItem = entries.firstOrNull { it.name == key } ?: WIFI
    }
}
