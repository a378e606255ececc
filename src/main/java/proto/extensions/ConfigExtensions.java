/*
 * Holds twelve static descriptors, each built by g.a or g.c from a containing type, a field number
 * and a v_2 type, and hands all of them to a caller-supplied e through registerAll. Static
 * initialisers run in source order, so intValueExtension is set in the static block after the
 * other eleven fields. It is still set before any registerAll call can read it.
 */
package proto.extensions;

import C4.e;
import C4.g;
import C4.v_2;

import java.util.List;

import proto.a_2;
import proto.b_2;
import proto.c_2;
import proto.f;
import proto.h;
import proto.k;
import proto.m;
import proto.p_2;
import proto.r_2;
import proto.t_2;

public final class ConfigExtensions {
    public static final g.e<k, Integer> intValueExtension;
    /**
     * Several fields share number 150, but each attaches to a different containing type. On m the
     * four fields use 150, 151, 152 and 153, one number each.
     */
    public static final g.e<b_2, List<a_2>> configExtension = g.a(b_2.M, a_2.j, 150, v_2.MESSAGE, a_2.class);
    public static final g.e<c_2, List<a_2>> deviceExtension = g.a(c_2.l, a_2.j, 150, v_2.MESSAGE, a_2.class);
    public static final g.e<h, List<a_2>> sessionExtension = g.a(h.x, a_2.j, 150, v_2.MESSAGE, a_2.class);
    public static final g.e<m, List<a_2>> pageExtension = g.a(m.x, a_2.j, 150, v_2.MESSAGE, a_2.class);
    public static final g.e<m, List<a_2>> pageSizeExtension = g.a(m.x, a_2.j, 152, v_2.MESSAGE, a_2.class);
    public static final g.e<m, List<a_2>> pageFlagExtension = g.a(m.x, a_2.j, 153, v_2.MESSAGE, a_2.class);
    public static final g.e<m, a_2.b_2.c_2> pageMetaExtension = g.c(m.x, a_2.b_2.c_2.s, a_2.b_2.c_2.s, 151, v_2.MESSAGE, a_2.b_2.c_2.class);
    public static final g.e<f, List<a_2>> shortcutExtension = g.a(f.j, a_2.j, 150, v_2.MESSAGE, a_2.class);
    public static final g.e<t_2, List<a_2>> tileExtension = g.a(t_2.o, a_2.j, 150, v_2.MESSAGE, a_2.class);
    public static final g.e<p_2, List<a_2>> widgetExtension = g.a(p_2.w, a_2.j, 150, v_2.MESSAGE, a_2.class);
    public static final g.e<r_2, List<a_2>> fileExtension = g.a(r_2.p, a_2.j, 150, v_2.MESSAGE, a_2.class);

    static {
        k kVar = k.n;
        v_2 v_2Var = v_2.INT32;
        intValueExtension = g.c(kVar, 0, null, 151, v_2Var, Integer.class);
    }

    /**
     * Calls eVar.a once per field, in declaration order. A null eVar throws NullPointerException
     * at the first call.
     */
    public static void registerAll(e eVar) {
        eVar.a(intValueExtension);
        eVar.a(configExtension);
        eVar.a(deviceExtension);
        eVar.a(sessionExtension);
        eVar.a(pageExtension);
        eVar.a(pageSizeExtension);
        eVar.a(pageFlagExtension);
        eVar.a(pageMetaExtension);
        eVar.a(shortcutExtension);
        eVar.a(tileExtension);
        eVar.a(widgetExtension);
        eVar.a(fileExtension);
    }
}
