// Stand-in for the outside row-key type X.e, which can't be had here: a key with a name.
package X

/** A row key; keys with equal names are one key. */
data class e(val name: String)
