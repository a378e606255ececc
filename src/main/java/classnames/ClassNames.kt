/*
 * Builds a short name from the receiver's runtime JVM class name.
 */
package classnames

fun Any.simpleClassName(): String {
    val raw = javaClass.name
    // For example, a.b.MainKt$run$1 is cut to a.b.MainKt, and then to Main.
    val withoutDollarNum = raw.substringBefore('$')
    // Ограничиваем поиск последней точкой
    val lastDotIndex = withoutDollarNum.lastIndexOf('.')
    val simpleName = withoutDollarNum.substring(lastDotIndex + 1)
    if (simpleName.isEmpty()) return raw
    return simpleName.removeSuffix("Kt")
}
