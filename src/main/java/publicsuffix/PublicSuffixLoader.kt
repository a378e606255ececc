/*
 * Loads the public suffix data from an app asset into two byte strings, one for rules and one for
 * exceptions. load opens the file named by PublicSuffixListSource and stores both blocks under the
 * object's lock. It then releases loadedLatch, so other threads can wait on the latch before
 * reading bytes.
 */
package publicsuffix

import contextholder.ContextHolder
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.internal.platform.c_2
import okio.ByteString
import okio.buffer
import okio.source

public abstract class PublicSuffixLoader {

    /**
     * load neither reads nor sets this flag.
     */
    public val loadStarted: AtomicBoolean = AtomicBoolean(false)
    public val loadedLatch: CountDownLatch = CountDownLatch(1)

    /**
     * These stay uninitialized if load fails, so reading them after the latch opens can throw
     * UninitializedPropertyAccessException.
     */
    public lateinit var bytes: ByteString
    public lateinit var exceptionBytes: ByteString

    @Throws(IOException::class)
    public fun load() {
        try {
            val source = this as PublicSuffixListSource

            // If c_2.a is null, the chain yields null assets and load throws IOException.
            val applicationContext = (c_2.a as ContextHolder?)?.getContext()
            val assets = applicationContext?.assets
                ?: throw IOException("Platform applicationContext not initialized")
            val source1 = assets.open(source.listFileName).source().buffer()
            var bytes: ByteString? = null
            var exceptionBytes: ByteString? = null
            // The list file holds two length-prefixed blocks: the suffixes, then the exceptions.
            source1.use { bufferedSource ->
                bytes = bufferedSource.readByteString(bufferedSource.readInt().toLong())
                exceptionBytes = bufferedSource.readByteString(bufferedSource.readInt().toLong())
            }
            // Both fields are set together under the lock, after the asset stream has been closed.
            synchronized(this) {
                this.bytes = bytes!!
                this.exceptionBytes = exceptionBytes!!
            }
        } finally {
            // Counted down in finally, so threads waiting on the latch wake up even when reading
            // fails.
            this.loadedLatch.countDown()
        }
    }
}
