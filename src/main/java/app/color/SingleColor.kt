/*
 * Holds one color in any of three nullable forms, each defaulting to null.
 */
package app.color

data class SingleColor(
    val colorInt: Int? = null,
    val colorRes: Int? = null,
    val colorHex: String? = null,
)
