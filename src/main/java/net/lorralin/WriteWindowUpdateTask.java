/*
 * Passes the stream id and amount to connection.z.p. If the write throws IOException, connection.a
 * receives PROTOCOL_ERROR as both codes plus the exception, and the task returns Unit either way.
 */
package net.lorralin;

import O5.a_2;
import O5.l;

import java.io.IOException;

import kotlin.Unit;

public final class WriteWindowUpdateTask implements kotlin.jvm.functions.Function0 {
    public final l connection;
    public final long amount;
    public final int id;

    public WriteWindowUpdateTask(l connection, int id, long amount) {
        this.connection = connection;
        this.id = id;
        this.amount = amount;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        long amount = this.amount;
        l connection = this.connection;
        try {
            connection.z.p(id, amount);
        } catch (IOException e) {
            a_2 errorCode = a_2.PROTOCOL_ERROR;
            connection.a(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
