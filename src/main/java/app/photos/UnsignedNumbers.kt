/*
 * Parses decimal text into UInt or ULong, returning null instead of throwing for empty input, any
 * sign other than a leading plus, a non-digit, or a value above the type's maximum. The file-level
 * suppression lets the code call checkRadix, a standard-library member not otherwise visible. Both
 * parsers run the same loop: check bounds, multiply by ten, add the digit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.photos

object UnsignedNumbers {
    fun parseUIntOrNull(str: String): UInt? {
        checkRadix(10)
        val length = str.length
        if (length == 0) {
            return null
        }
        val start: Int
        val charAt = str[0]
        // Characters below '0' are taken as a sign: only '+' followed by at least one more
        // character passes, so "-5" and "+" give null.
        if (charAt < '0') {
            start = 1
            if (length == 1 || charAt != '+') {
                return null
            }
        } else {
            start = 0
        }

        // Starts at UInt.MAX_VALUE / 36 and is narrowed to the radix-10 bound once it is exceeded
        var uintCutoff = 119304647u
        var res = 0u
        for (i in start until length) {
            val digit = Character.digit(str[i].code, 10);
            if (digit < 0) {
                return null
            }
            // Once res passes the first cutoff it is checked against MAX/10, and any res at or
            // below that bound cannot overflow when multiplied by ten, e.g. 429496729 * 10 =
            // 4294967290.
            if (res > uintCutoff) {
                if (uintCutoff != 119304647u)
                    return null
                uintCutoff = UInt.MAX_VALUE / 10u
                if (res > uintCutoff)
                    return null
            }
            val beforeAdding = res * 10u
            res = digit.toUInt() + beforeAdding

            // Adding the digit can still wrap: for "4294967296", 4294967290 + 6 wraps to 0, which
            // is below beforeAdding, so the result is null.
            if (res < beforeAdding) {
                return null
            }
        }
        return res
    }

    fun parseULongOrNull(str: String): ULong? {
        checkRadix(10);
        val length = str.length;

        if (length == 0) {
            return null
        }
        val start: Int
        val charAt = str[0];
        if (charAt < '0') {
            if (length == 1 || charAt != '+') {
                return null
            }
            start = 1;
        } else {
            start = 0;
        }

        // Starts at ULong.MAX_VALUE / 36 and is narrowed to the radix-10 bound once it is exceeded
        var ulongCutoff = 512409557603043100uL
        var res = 0uL
        for (i in start until length) {
            val digit = Character.digit(str[i].code, 10);
            if (digit < 0) {
                return null
            }
            if (res > ulongCutoff) {
                if (ulongCutoff != 512409557603043100uL)
                    return null
                ulongCutoff = ULong.MAX_VALUE / 10uL
                if (res > ulongCutoff)
                    return null
            }
            val beforeAdding = res * 10uL;
            res = digit.toUInt().toULong() + beforeAdding;
            if (res < beforeAdding) {
                return null
            }
        }
        return res
    }
}
