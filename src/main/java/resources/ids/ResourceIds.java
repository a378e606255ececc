/*
 * Holds a single resource identifier as a non-final static int field.
 */
package resources.ids;

public final class ResourceIds {
    public static int coil3_request_manager = 2131296479;
}
