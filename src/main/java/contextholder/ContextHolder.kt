/*
 * Contract for objects that expose and accept an Android Context.
 */
package contextholder

import android.content.Context

interface ContextHolder {
    fun getContext(): Context
    fun setContext(context: Context)
}
