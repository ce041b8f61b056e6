/*
 * Each member forwards its arguments straight to one Java library constructor or method and
 * returns that result, so Java callers can reach these calls as plain static methods; nothing is
 * stored between calls and no call order is needed.
 */
package kotlinx.coroutines.time

import java.io.IOException
import java.io.UncheckedIOException
import java.util.Arrays
import java.util.StringJoiner
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.StampedLock
import java.util.stream.Stream

/**
 * Static helpers that wrap single calls into Java library APIs.
 */
object TimeApiOutlines {
    @JvmStatic
    fun uncheckedIOException(e: IOException): UncheckedIOException {
        return UncheckedIOException(e)
    }

    /**
     * ClassValue.get computes the value for a class on first request, then returns that cached
     * value afterwards.
     */
    @JvmStatic
    fun classValueGet(o: ClassValue<*>, c: Class<*>): Any? {
        return o.get(c)
    }

    @JvmStatic
    fun stringJoiner(delimiter: CharSequence): StringJoiner {
        return StringJoiner(delimiter)
    }

    @JvmStatic
    fun stringJoiner(delimiter: CharSequence, prefix: CharSequence, suffix: CharSequence): StringJoiner {
        return StringJoiner(delimiter, prefix, suffix)
    }

    /**
     * The returned view takes a read hold from the same StampedLock; its newCondition is
     * unsupported.
     */
    @JvmStatic
    fun readLock(lock: StampedLock): Lock {
        return lock.asReadLock()
    }

    @JvmStatic
    fun newStampedLock(): StampedLock {
        return StampedLock()
    }

    /**
     * The stream reads the passed array directly rather than a copy.
     */
    @JvmStatic
    fun arrayStream(os: Array<Any?>): Stream<Any?> {
        return Arrays.stream(os)
    }

    @JvmStatic
    fun noOp() {}

    @JvmStatic
    fun writeLock(lock: StampedLock): Lock {
        return lock.asWriteLock()
    }

    @JvmStatic
    fun noOpSecond() {}
}
