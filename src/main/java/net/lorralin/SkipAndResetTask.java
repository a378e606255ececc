/*
 * Discards byteCount bytes from a Z5.e source and then cancels the stream by id: it writes CANCEL
 * through connection.z.o and removes the id from connection.B under the connection lock. Any
 * IOException is swallowed.
 */
package net.lorralin;

import O5.a_2;
import O5.l;

import java.io.IOException;

import kotlin.Unit;

public final class SkipAndResetTask implements kotlin.jvm.functions.Function0 {
    public final l connection;
    public final Z5.e source;
    public final int id;
    public final int byteCount;

    public SkipAndResetTask(l connection, int id, Z5.e source, int byteCount, boolean flag) {
        this.connection = connection;
        this.id = id;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        Z5.e source = this.source;
        int byteCount = this.byteCount;
        l connection = this.connection;
        // The steps run in order, so a failing skip leaves the stream neither cancelled nor
        // removed, and a failing write leaves the id in connection.B.
        try {
            connection.n.getClass();
            // Discard the incoming bytes, then cancel the stream.
            source.skip(byteCount);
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
