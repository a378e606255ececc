/*
 * Writes the stored error code for one stream id through connection.z.o. Unlike the cancel tasks,
 * it leaves connection.B untouched. On IOException it passes PROTOCOL_ERROR twice, together with
 * the exception, to connection.a.
 */
package net.lorralin;

import O5.a_2;
import O5.l;

import java.io.IOException;

import kotlin.Unit;

public final class ResetStreamTask implements kotlin.jvm.functions.Function0 {
    public final l connection;
    public final a_2 errorCode;
    public final int id;

    public ResetStreamTask(l connection, int id, a_2 errorCode) {
        this.connection = connection;
        this.id = id;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        a_2 errorCode = this.errorCode;
        l connection = this.connection;
        try {
            connection.z.o(id, errorCode);
        } catch (IOException e) {
            a_2 protocolError = a_2.PROTOCOL_ERROR;
            connection.a(protocolError, protocolError, e);
        }
        return Unit.INSTANCE;
    }
}
