/*
 * Names the asset file that PublicSuffixLoader reads the suffix data from.
 */
package publicsuffix

public class PublicSuffixListSource : PublicSuffixLoader() {
    public val listFileName: String = "PublicSuffixDatabase.list"
}
