package checks

/** Argument checks shared by the function factories. */
object Precondition {
    /** Throws IllegalArgumentException whose message is [format] filled in with [count]. */
    fun failParamCount(format: String, count: Int): Nothing =
        throw IllegalArgumentException(String.format(format, count))
}
