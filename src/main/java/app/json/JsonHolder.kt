package app.json

import C5.u_2

class JsonHolder {
    /**
     * Each JsonHolder builds its own instance once, at construction, from JsonConfig.
     */
    val json = u_2.a(JsonConfig())
}
