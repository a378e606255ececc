/*
 * Adds no behaviour of its own and passes all three arguments straight to StringTableBase.
 */
package metadata.version

class StringTable(strings: Array<String>, predefined: Set<String>, options: ArrayList<String>) : StringTableBase(strings, predefined, options)
