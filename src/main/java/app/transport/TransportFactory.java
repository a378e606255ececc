/*
 * Creates a TransportTask from a name, an Encoding and TransportOptions.
 */
package app.transport;

import runtime.TransportTask;

public interface TransportFactory {
    TransportTask create(String name, Encoding encoding, TransportOptions options);
}
