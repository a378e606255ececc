/*
 * Declares two-argument boolean checks and a constant a, fetched from l when the interface
 * initialises.
 */
package T4;

import S4.C_2;
import S4.b0_2;

public interface d {
    m a = begin$a();

    static m begin$a() {
        l.b.getClass();
        return l.a_2.b;
    }

    boolean b(C_2 p0, C_2 p1);

    interface a_2 {
        boolean a(b0_2 p0, b0_2 p1);
    }
}
