/*
 * Holds a 128-bit identifier as two Long halves, with ordering, equality and the hyphenated text
 * form all built from those halves.
 */
package app.uuid

import app.text.asciiToString
import app.widgets.base.StringRes2
import java.io.Serializable

class Uuid(val mostSigBits: Long, val leastSigBits: Long) :
    Comparable<Uuid>,
    Serializable {
    companion object {
        val NIL = Uuid(0L, 0L)
    }

    override fun compareTo(other: Uuid): Int {
        return if (mostSigBits != other.mostSigBits) {
            // Compares as unsigned, so a half with its top bit set sorts after positive ones; for
            // example, a most-significant half of Long.MIN_VALUE ranks above 1.
            mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
        } else {
            leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false

        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // XOR mixes both halves, so equal values always hash alike.
        return (mostSigBits xor leastSigBits).hashCode()
    }

    override fun toString(): String {
        // The buffer holds 32 hex digits plus 4 hyphens, placed at indices 8, 13, 18 and 23 to
        // give groups of 8, 4, 4, 4 and 12 characters.
        val builder = ByteArray(8 * 4 + 4)
        StringRes2.putHexDigits(mostSigBits, builder, 0, 0, 4) // time_low
        builder[8] = '-'.code.toByte()
        StringRes2.putHexDigits(mostSigBits, builder, 9, 4, 6) // time_mid
        builder[13] = '-'.code.toByte()
        StringRes2.putHexDigits(mostSigBits, builder, 14, 6, 8) // time_hi_and_version
        builder[18] = '-'.code.toByte()
        StringRes2.putHexDigits(leastSigBits, builder, 19, 0, 2) // clock_seq_hi_and_reserved
        builder[23] = '-'.code.toByte()
        StringRes2.putHexDigits(leastSigBits, builder, 24, 2, 8) // clock_seq_and_node
        return asciiToString(builder)
    }
}
