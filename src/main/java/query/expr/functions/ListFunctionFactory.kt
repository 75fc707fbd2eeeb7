/*
 * Turns an argument list into a function-call object chosen by a kind fixed at construction, or,
 * for kind 6, rewrites a row's set-valued entries in place and returns null. Each invoke call
 * casts its input to what the kind expects: a List of (Any?) -> Any? for kinds 0 to 5, a b_2 for
 * kind 6 and an f_2 for any other kind, so a mismatched input throws ClassCastException.
 */
package query.expr.functions

import X.b_2
import checks.Precondition
import f5.f_2
import util.TimestampHelper
import x5.x_2

class ListFunctionFactory(val kind: Int) : (Any?) -> Any? {

    /**
     * Building from a TimestampHelper selects kind 6, the row-rewriting branch; the helper itself
     * is not stored.
     */
    constructor(helper: TimestampHelper) : this(6)

    override fun invoke(v1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 1 and 2 accept any argument count, even none, and map to codes 13, 15
                // and 14 in that order, not in kind order.
                val args = v1 as List<(Any?) -> Any?>
                return FunctionCall(13, args)
            }
            1 -> {
                val args = v1 as List<(Any?) -> Any?>
                return FunctionCall(15, args)
            }
            2 -> {
                val args = v1 as List<(Any?) -> Any?>
                return FunctionCall(14, args)
            }
            3 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("IsNull function should have exactly 1 params, but %d were given.", args.size)
                }
                return NullCheckFunction(args[0], 1)
            }
            4 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("IsNotNull function should have exactly 1 params, but %d were given.", args.size)
                }
                return NullCheckFunction(args[0], 0)
            }
            5 -> {
                val args = v1 as List<(Any?) -> Any?>
                // Arguments must come in pairs: 4 passes, 3 or 5 fails the check, and an empty
                // list passes.
                if (args.size % 2 != 0) {
                    Precondition.failParamCount("Function should have even number of params, but %d were given.", args.size)
                }
                return FunctionCall(16, args)
            }
            6 -> {
                // Set-valued entries keep only the current timestamp if they contain it, else they are removed;
                // the number of kept entries is stored under the count key.
                val row = v1 as b_2

                var count = 0L
                val today = TimestampHelper.formatTimestamp(System.currentTimeMillis())
                row.a().forEach { entry ->
                    val value = entry.value
                    // Non-set values are left alone; for example entries a={today, y}, b={y}, n=5
                    // end as a={today}, b removed, n unchanged, with count 1.
                    if (value is Set<*>) {
                        val key = entry.key
                        if (value.contains(today)) {
                            row.e(key, setOf(today))
                            count++
                        } else {
                            row.d(key)
                        }
                    }
                }
                if (count > 0) {
                    row.e(TimestampHelper.countKey, count)
                } else {
                    row.d(TimestampHelper.countKey)
                }

                return null
            }
            else -> {
                // Any kind outside 0 to 6 lands here, returning the input only when it is also an
                // x_2.
                val value = v1 as f_2
                return if (value is x_2) value else null
            }
        }
    }
}
