/*
 * Holds AutoCloseables by key until clear closes them all; anything added after clear is closed at
 * once. Putting a new value under a used key closes the old value. Map access is guarded by one
 * lock, and any close failure is rethrown wrapped in a RuntimeException.
 */
package app.viewmodel

internal class CloseableStore {

  @Volatile private var closed: Boolean = false

  private val _lock = LockObject()

  private val closeables = LinkedHashMap<String, AutoCloseable>()

  private val extraCloseables = LinkedHashSet<AutoCloseable>()

  fun addCloseable(key: String, closeable: AutoCloseable) {
    // After clear, new closeables are closed at once instead of being stored.
    if (closed) {
      closeOrThrow(closeable)
      return
    }

    // The replaced value is closed after the lock is released.
    val oldValue = synchronized(_lock) { closeables.put(key, closeable) }
    closeOrThrow(oldValue)
  }

  fun clear() {
    // Later calls return early, so clear closes each stored closeable only once.
    if (closed) return
    closed = true

    synchronized(_lock) {
      closeables.values.forEach { closeable -> closeOrThrow(closeable) }
      extraCloseables.forEach { closeable -> closeOrThrow(closeable) }
      extraCloseables.clear()
    }
  }

  fun getCloseable(key: String): AutoCloseable? {
    return synchronized(_lock) { closeables[key] }
  }

  private fun closeOrThrow(closeable: AutoCloseable?) {
    if (closeable == null) return

    try {
      closeable.close()
    } catch (e: Exception) {
      throw RuntimeException(e)
    }
  }
}
