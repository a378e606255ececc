package device

import android.content.Context
import android.media.AudioManager

/** On/off state of the Wi-Fi hotspot (access point). */
enum class WifiApState { ON, OFF }

/**
 * The current AudioManager ringer mode: 0 silent, 1 vibrate, 2 normal.
 */
fun getRingerMode(context: Context): Int =
    (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode
