package metadata.version

/**
 * Metadata version denoted by major, minor and patch numbers.
 *
 * @property strict when set, versions are checked against [KOTLIN_1_8_0] instead of [NEXT_VERSION]
 */
public class MetadataVersion(
    public val strict: Boolean,
    versionArray: IntArray
) : y4.a_2(*versionArray) {

    public companion object {
        @JvmField
        public val KOTLIN_1_8_0: MetadataVersion = MetadataVersion(false, intArrayOf(1, 8, 0))

        /**
         * The version after [KOTLIN_1_8_0]: 2.0.0 after 1.9, otherwise the next minor version.
         */
        @JvmField
        public val NEXT_VERSION: MetadataVersion

        /**
         * Derived from KOTLIN_1_8_0, which here yields 1.9.0.
         */
        init {
            val minor = KOTLIN_1_8_0.c
            val major = KOTLIN_1_8_0.b
            NEXT_VERSION = if (major == 1 && minor == 9) {
                MetadataVersion(false, intArrayOf(2, 0, 0))
            } else {
                MetadataVersion(false, intArrayOf(major, minor + 1, 0))
            }
            MetadataVersion(false, IntArray(0))
        }
    }

    /** Returns true when `this` version is not newer than the highest of the allowed limit and
     * [metadataVersionFromLanguageVersion]
     */
    public fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // 2.0.0 is accepted while the base version is 1.8
        if (b == 2 && c == 0 && KOTLIN_1_8_0.b == 1 && KOTLIN_1_8_0.c == 8) return true

        val limit = if (strict) KOTLIN_1_8_0 else NEXT_VERSION
        // Picks the larger of the two by major, then minor, ignoring patch. On a tie, the language
        // version wins.
        val highest = if (limit.b > metadataVersionFromLanguageVersion.b ||
            limit.b >= metadataVersionFromLanguageVersion.b && limit.c > metadataVersionFromLanguageVersion.c
        ) limit else metadataVersionFromLanguageVersion

        // Any 0.x or 1.0.x version is rejected, unless the 2.0.0 shortcut above already applied.
        if (b == 1 && c == 0 || b == 0) return false

        // With limit 1.9 and language version 1.7, version 1.9.5 passes and 1.10.0 fails.
        return !(b > highest.b || b >= highest.b && c > highest.c)
    }
}
