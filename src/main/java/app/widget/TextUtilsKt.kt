/*
 * Titlecases a string's first character in the default locale, and yields the current coroutine.
 */
package app.widget

import java.util.Locale
import kotlinx.coroutines.yield

fun String.capitalize(): String {
    return this.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()
        ) else it.toString()
    }
}

suspend fun yieldNow() {
    yield()
}
