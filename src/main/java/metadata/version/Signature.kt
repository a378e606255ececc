/*
 * Models field and method signatures as a name plus descriptor, with toString always delegating to
 * asString so the two never differ. Field signatures join the parts directly, while method
 * signatures put a colon between them. Both compare by name and descriptor and combine their
 * hashes with the usual 31 multiplier.
 */
package metadata.version

sealed class Signature {
    abstract fun asString(): String

    final override fun toString(): String = asString()

    class FieldSignature(val name: String, val desc: String) : Signature() {
        override fun asString(): String = name + desc
        // Because of the is-check, a FieldSignature never equals a MethodSignature that has the
        // same name and descriptor.
        override fun equals(other: Any?): Boolean = this === other ||
                other is FieldSignature &&
                name == other.name &&
                desc == other.desc

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    class MethodSignature(val name: String, val desc: String) : Signature() {
        override fun asString(): String = "$name:$desc"
        override fun equals(other: Any?): Boolean = this === other ||
                other is MethodSignature &&
                name == other.name &&
                desc == other.desc

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }
 }
