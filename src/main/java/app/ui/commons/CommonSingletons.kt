/*
 * Holds one shared SunriseIconContent, built with argument 1 the first time the object is
 * accessed.
 */
package app.ui.commons

import app.ui.sunrise.SunriseIconContent

// ══════════════════════════════════════════════════════════════════════
// COMMON SINGLETONS
// ══════════════════════════════════════════════════════════════════════

/** Lambda — singleton */
object CommonSingletons {
    val commonLambda = SunriseIconContent(1)
}
