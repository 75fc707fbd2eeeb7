// Stand-in for the outside row type X.b_2, which can't be had here: a row of keys to values held in memory.
package X

/** A row of keys to values. */
class b_2 {
    private val entries = LinkedHashMap<e, Any?>()

    /** A copy of the row's entries, so the row can change while they are walked. */
    fun a(): Map<e, Any?> = LinkedHashMap(entries)

    /** Sets [key] to [value]. */
    fun e(key: e, value: Any?) {
        entries[key] = value
    }

    /** Removes [key]. */
    fun d(key: e) {
        entries.remove(key)
    }
}
