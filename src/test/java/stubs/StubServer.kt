package stubs

/**
 * Starts a stand-in of stubs/ (run from the project root) on a free port of 127.0.0.1 and gives
 * its base URL.
 */
object StubServer {
    fun start(name: String): Pair<Process, String> {
        val process = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/$name.java", "0")
            .redirectErrorStream(true)
            .start()
        val line = process.inputStream.bufferedReader().readLine() ?: error("stand-in $name did not start")
        return process to "http://127.0.0.1:" + line.removePrefix("port ").trim() + "/"
    }
}
