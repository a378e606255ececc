/*
 * Pairs an app's package name with its screen time in milliseconds.
 */
package app.widget

data class AppUsage(
    val packageName: String,
    val screenTimeMillis: Long
)
