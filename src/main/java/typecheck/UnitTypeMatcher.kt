/*
 * Function object that returns the Unit type held by the given BuiltIns.
 */
package typecheck

import builtins.BuiltIns
import types.KotlinType

object UnitTypeMatcher : (BuiltIns) -> KotlinType {
    override fun invoke(builtIns: BuiltIns) = builtIns.unitType
}
