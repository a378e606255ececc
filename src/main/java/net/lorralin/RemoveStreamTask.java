/*
 * Removes one stream id from connection.B while synchronized on the connection, without any write
 * through connection.z.
 */
package net.lorralin;

import O5.a_2;
import O5.l;

import kotlin.Unit;

public final class RemoveStreamTask implements kotlin.jvm.functions.Function0 {
    public final l connection;
    public final int id;

    public RemoveStreamTask(l connection, int id, a_2 errorCode) {
        this.connection = connection;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        l connection = this.connection;
        connection.n.getClass();
        // Locking the connection serializes this removal with the other tasks here that also
        // change B under that same lock.
        synchronized (connection) {
            connection.B.remove(id);
        }
        return Unit.INSTANCE;
    }
}
