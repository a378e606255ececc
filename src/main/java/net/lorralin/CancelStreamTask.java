/*
 * Cancels the stream with the given id: it writes a_2.CANCEL through connection.z.o, then drops
 * the id from connection.B while holding the connection's monitor.
 */
package net.lorralin;

import O5.a_2;
import O5.l;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;

public final class CancelStreamTask implements kotlin.jvm.functions.Function0 {
    public final l connection;
    public final List values;
    public final int id;

    public CancelStreamTask(l connection, int id, List values) {
        this.connection = connection;
        this.id = id;
        this.values = values;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        l connection = this.connection;
        connection.n.getClass();
        // An IOException from the write ends the task silently and leaves the id in connection.B.
        try {
            connection.z.o(id, a_2.CANCEL);
            synchronized (connection) {
                connection.B.remove(id);
                Unit unit = Unit.INSTANCE;
            }
        } catch (IOException ignored) {
        }
        return Unit.INSTANCE;
    }
}
