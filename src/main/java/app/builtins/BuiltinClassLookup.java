/*
 * Resolves a name of type f to a descriptor of type e. It takes the member scope from j() on the
 * module's u0(StandardNames.k), looks the name up there with location FROM_BUILTINS, and turns
 * every miss into an error instead of returning null.
 */
package app.builtins;

import B4.f;

import c4.e;
import c4.h;

import k4.b_2;

import L4.a_2;
import L4.j;

import kotlin.jvm.functions.Function1;

public final class BuiltinClassLookup implements Function1 {
    public final BuiltinsProvider this$0;

    public BuiltinClassLookup(BuiltinsProvider builtinsProvider) {
        this.this$0 = builtinsProvider;
    }

    @Override
    public final Object invoke(Object o) {
        f name = (f) o;
        j memberScope = this.this$0.getModule().u0(StandardNames.k).j();
        // A null scope goes to fail with code 11, and the throw null after it ends the branch in
        // case fail returns.
        if (memberScope == null) {
            BuiltinsProvider.fail(11);
            throw null;
        }
        b_2 location = b_2.FROM_BUILTINS;
        h descriptor = ((a_2) memberScope).e(name, location);
        if (descriptor == null) {
            throw new AssertionError("Built-in class " + StandardNames.k.c(name) + " is not found");
        }
        // A found entry that is not an e is also rejected, so the cast below cannot fail.
        if (!(descriptor instanceof e)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + descriptor);
        }
        return (e) descriptor;
    }
}
