/*
 * Passes an r_2 stream to connection.d.c. If that call throws IOException, the failure is logged
 * at level 4 through the okhttp platform logger with connection.f in the message, and the stream
 * is then closed with PROTOCOL_ERROR.
 */
package net.lorralin;

import O5.a_2;
import O5.l;
import O5.r_2;

import java.io.IOException;

import okhttp3.internal.platform.c_2;

import kotlin.Unit;

public final class StreamListenerTask implements kotlin.jvm.functions.Function0 {
    public final l connection;
    public final r_2 stream;

    public StreamListenerTask(l connection, r_2 stream) {
        this.connection = connection;
        this.stream = stream;
    }

    @Override
    public final Object invoke() {
        l connection = this.connection;
        r_2 stream = this.stream;
        try {
            connection.d.c(stream);
        } catch (IOException e) {
            // Log the listener failure, then close the stream with a protocol error.
            c_2 platform = c_2.a;
            platform.j(4, "Http2Connection.Listener failure for " + connection.f, e);
            try {
                // A second IOException while closing is ignored, so one failing stream does not
                // escape the task.
                stream.c(a_2.PROTOCOL_ERROR, e);
            } catch (IOException ignored) {
            }
        }
        return Unit.INSTANCE;
    }
}
