/*
 * Wraps a signed Byte as an unsigned byte constant whose type is looked up in a module.
 */
package annotationvalues

import app.builtins.StandardNames
import app.graphics.path.ErrorTypeKind
import app.graphics.path.ErrorTypes
import descriptors.ClassLookup
import descriptors.ModuleDescriptor
import types.KotlinType

class UByteValue(value: Byte) : ConstantValue<Byte>(value) {

    /**
     * If the UByte class is not found through the module's dependencies, the result is an error
     * type of kind NOT_FOUND_UNSIGNED_TYPE.
     */
    override fun getType(module: ModuleDescriptor): KotlinType =
        ClassLookup.findClassAcrossModuleDependencies(module, StandardNames.UnsignedTypes.UBYTE)?.defaultType
            ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte")

    /**
     * Prints the stored signed value, so -1 gives -1.toUByte().
     */
    override fun toString(): String = "${value}.toUByte()"
}
