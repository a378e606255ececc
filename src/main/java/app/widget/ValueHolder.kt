/*
 * Holds a mutable nullable Float and a Long that starts at 0.
 */
package app.widget

class ValueHolder {
  var floatValue: Float? = null
  var longValue: Long = 0L
}
