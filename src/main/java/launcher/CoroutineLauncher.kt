package launcher

import android.content.Context

/**
 * Keeps the application context for work launched from the main screen's start.
 */
object CoroutineLauncher {
    lateinit var appContext: Context
        private set

    fun init(context: Context) {
        appContext = context.applicationContext
    }
}
