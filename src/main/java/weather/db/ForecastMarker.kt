/*
 * Declares an empty class with no fields, methods or state.
 */
package weather.db

class ForecastMarker
