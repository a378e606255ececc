package okio

import java.io.OutputStream

/**
 * Writes buffered bytes to a java.io OutputStream one segment at a time and checks the timeout
 * before each chunk.
 */
class OutputStreamSink(val out: OutputStream, val timeoutValue: Timeout) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        // Rejects a byteCount that is negative or larger than the bytes held in source.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeoutValue.throwIfReached()
            val head = source.head!!
            // Don't write past the segment's limit.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy.toLong()
            // A segment that has been read to its end is unlinked from the buffer and returned to
            // the pool for reuse.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout(): Timeout = timeoutValue

    override fun toString() = "sink($out)"
}
