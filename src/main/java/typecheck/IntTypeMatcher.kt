/*
 * Function object that returns the built-in Int primitive type from the given BuiltIns.
 */
package typecheck

import builtins.BuiltIns
import builtins.PrimitiveType
import types.KotlinType

object IntTypeMatcher : (BuiltIns) -> KotlinType {
    override fun invoke(builtIns: BuiltIns): KotlinType {
        return builtIns.getPrimitiveType(PrimitiveType.INT)
    }
}
