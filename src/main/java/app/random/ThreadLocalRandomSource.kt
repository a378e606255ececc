/*
 * Draws random values from the calling thread's own ThreadLocalRandom, so threads do not share a
 * generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomSource : Q3.a_2() {
    public override fun d(from: Int, until: Int): Int = java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)
    public override fun e(): Random = java.util.concurrent.ThreadLocalRandom.current()
}
