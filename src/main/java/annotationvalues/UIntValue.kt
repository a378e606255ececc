/*
 * Wraps a signed Int as an unsigned int constant whose type is looked up in a module.
 */
package annotationvalues

import app.builtins.StandardNames
import app.graphics.path.ErrorTypeKind
import app.graphics.path.ErrorTypes
import descriptors.ClassLookup
import descriptors.ModuleDescriptor
import types.KotlinType

class UIntValue(value: Int) : ConstantValue<Int>(value) {

    /**
     * If the UInt class is not found through the module's dependencies, the result is an error
     * type of kind NOT_FOUND_UNSIGNED_TYPE.
     */
    override fun getType(module: ModuleDescriptor): KotlinType =
        ClassLookup.findClassAcrossModuleDependencies(module, StandardNames.UnsignedTypes.UINT)?.defaultType
            ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")

    /**
     * Prints the stored signed value, so -1 gives -1.toUInt().
     */
    override fun toString(): String = "${value}.toUInt()"
}
