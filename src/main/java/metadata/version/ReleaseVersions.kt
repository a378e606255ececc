/*
 * Exposes one shared latest-version value to Java callers as a static field.
 */
package metadata.version

public object ReleaseVersions {

    @JvmField
    public val LATEST_VERSION: y4.b_2.a_2 = y4.b_2.c_2.b()
}
