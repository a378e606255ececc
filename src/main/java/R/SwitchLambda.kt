/*
 * Packs three one-argument functions into one class picked by kind. Kind 0 sets a four-hour
 * minimum fetch interval on a settings builder and returns Unit. The other kinds call imported
 * extension functions.
 */
package R

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.compose.o

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.c

import java.util.concurrent.TimeUnit

class SwitchLambda(val kind: Int) : Function1<Any?, Any?> { // synthetic switch
    /**
     * If the argument has the wrong type for its kind, the cast throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (arg as FirebaseRemoteConfigSettings.Builder).apply {
                minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(4)
            }
            Unit
        }
        1 -> (arg as AnimatedContentTransitionScope<*>).o()
        else -> (arg as Library?).c()
    }
}
