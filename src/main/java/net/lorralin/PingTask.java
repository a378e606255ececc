/*
 * Passes the two stored ints to connection.z.l with true as the third argument. If that write
 * throws IOException, connection.a receives PROTOCOL_ERROR as both codes and the exception as the
 * cause.
 */
package net.lorralin;

import O5.a_2;
import O5.l;

import java.io.IOException;

import kotlin.Unit;

public final class PingTask implements kotlin.jvm.functions.Function0 {
    public final l connection;
    public final int second;
    public final int first;

    public PingTask(l connection, int first, int second) {
        this.connection = connection;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int first = this.first;
        int second = this.second;
        l connection = this.connection;
        try {
            connection.z.l(first, second, true);
        } catch (IOException e) {
            a_2 errorCode = a_2.PROTOCOL_ERROR;
            connection.a(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
