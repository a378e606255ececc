package typecheck

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

/**
 * Gives each class an Int id keyed by qualified name, so different KClass objects with the same
 * name share one id.
 */
abstract class ClassIdRegistry<K : Any, V> {
  // Looks up the id for the class's qualified name; new names draw their id from nextId.
  fun <T : K> idFor(kClass: KClass<T>): Int {
    // Throws for local or anonymous classes, which have no qualified name.
    return lookup(ids, kClass.qualifiedName!!) { nextId.getAndIncrement() }
  }

  val ids = ConcurrentHashMap<String, Int>()

  /**
   * Ids start at 0; what lookup does with f decides whether a number is ever skipped.
   */
  val nextId = AtomicInteger(0)

  /**
   * Implementations choose how a missing key gets its value from f.
   */
  abstract fun lookup(map: ConcurrentHashMap<String, Int>, key: String, f: (String) -> Int): Int
}
