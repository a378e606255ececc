/*
 * A checker passes a node only when the node's type equals the type its matcher function takes
 * from that node's built-ins. Three singleton cases cover Boolean, Int and Unit.
 */
package typecheck

import builtins.BuiltIns
import nodes.Node
import types.KotlinType
import util.builtInsOf

sealed class TypeChecker(
    typeName: String,
    val check: (BuiltIns) -> KotlinType,
) : Checker {
    override val description = "must return $typeName"
    override fun explain(e: Node) = super.explain(e)

    override fun matches(e: Node): Boolean {
        return e.type == check(builtInsOf(e))
    }

    object BooleanCheck : TypeChecker("Boolean", BooleanTypeMatcher)
    object IntCheck : TypeChecker("Int", IntTypeMatcher)
    object UnitCheck : TypeChecker("Unit", UnitTypeMatcher)
}
