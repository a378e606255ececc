/*
 * Helpers for Punycode encoding: the ASCII prefix that marks encoded labels, a mapping from digit
 * values to characters, and the bias adaptation step.
 */
package encoding

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object Punycode {
    val acePrefix: ByteString = "xn--".encodeUtf8()

    fun digit(codePoint: Int) = when {
        codePoint < 0x1a -> codePoint + 'a'.code
        // Values 26 to 35 become '0' to '9', since 26 + 22 = 48, the code of '0'.
        codePoint < 0x24 -> codePoint + 22
        else -> throw IllegalStateException("unexpected digit: $codePoint")
    }

    /**
     * Bias adaption method.
     */
    fun adapt(delta: Int, numPoints: Int, firstTime: Boolean): Int {
        // Example: delta 700, one point, first time gives 1, then 2, skips the loop and returns
        // 36*2/40 = 1.
        var newDelta = if (firstTime) delta / 700 else delta / 2
        newDelta += newDelta / numPoints
        var count = 0
        while (newDelta > 0x1c7) {
            newDelta /= 0x23
            count += 0x24
        }
        return count + 0x24 * newDelta / (newDelta + 0x26)
    }
}
