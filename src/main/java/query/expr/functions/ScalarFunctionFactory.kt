/*
 * Maps a numeric kind, fixed at construction, to a builder that turns a list of argument functions
 * into a UnaryFunction, BinaryFunction, ThreeArgFunction or VariadicFunction carrying an integer
 * code. Each invoke call casts its input to List<(Any?) -> Any?>, checks the argument count
 * through Precondition.failParamCount where the kind demands one, and only then reads arguments by
 * index. Kinds 0 through 28 return from inside the when; any other kind drops through to the
 * single-argument code 23 branch after it.
 */
package query.expr.functions

import checks.Precondition

/**
 * Unlike ListFunctionFactory, the input and result are declared non-null Any.
 */
class ScalarFunctionFactory(val kind: Int) : (Any) -> Any {
    override fun invoke(v1: Any): Any {
        when (kind) {
            0 -> {
                // The cast only confirms the value is a List; generic element types are erased, so
                // a list holding non-functions is not caught here but where an element is later
                // used as a function.
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                // Kinds 0, 1 and 2 each need exactly one argument and differ only in the code, 11,
                // 12 and 13; a list of size 0 or 2 trips the check.
                return UnaryFunction(args[0], 11)
            }
            1 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 12)
            }
            2 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 13)
            }
            3 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 3) {
                    Precondition.failParamCount("Function should have exactly 3 params, but %d were given.", args.size)
                }
                // Kinds 3, 16, 24 and 25 all build ThreeArgFunction from exactly three arguments,
                // with codes 0, 1, 2 and 3 in that kind order.
                return ThreeArgFunction(args[0], args[1], args[2], 0)
            }
            4 -> {
                val args = v1 as List<(Any?) -> Any?>
                // Kinds 4, 5 and 6 accept any argument count, including none, and pass the whole
                // list on with codes 3, 4 and 5.
                return VariadicFunction(args, 3)
            }
            5 -> {
                val args = v1 as List<(Any?) -> Any?>
                return VariadicFunction(args, 4)
            }
            6 -> {
                val args = v1 as List<(Any?) -> Any?>
                return VariadicFunction(args, 5)
            }
            7 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                // Kinds 7 to 12 need exactly two arguments, taken in list order as first and
                // second operand, with codes 15 to 20 rising by one per kind; this constructor
                // takes the code before the arguments.
                return BinaryFunction(15, args[0], args[1])
            }
            8 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryFunction(16, args[0], args[1])
            }
            9 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryFunction(17, args[0], args[1])
            }
            10 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryFunction(18, args[0], args[1])
            }
            11 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryFunction(19, args[0], args[1])
            }
            12 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return BinaryFunction(20, args[0], args[1])
            }
            13 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                // Although VariadicFunction takes a whole list, kinds 13, 14 and 15 first require
                // exactly two entries, so only two-element lists reach codes 6, 7 and 8.
                return VariadicFunction(args, 6)
            }
            14 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return VariadicFunction(args, 7)
            }
            15 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 2) {
                    Precondition.failParamCount("Function should have exactly 2 params, but %d were given.", args.size)
                }
                return VariadicFunction(args, 8)
            }
            16 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 3) {
                    Precondition.failParamCount("Function should have exactly 3 params, but %d were given.", args.size)
                }
                return ThreeArgFunction(args[0], args[1], args[2], 1)
            }
            17 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                // Kinds 17 to 22 resume the single-argument series at code 14 and run to 19, one
                // code per kind.
                return UnaryFunction(args[0], 14)
            }
            18 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 15)
            }
            19 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 16)
            }
            20 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 17)
            }
            21 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 18)
            }
            22 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 19)
            }
            23 -> {
                val args = v1 as List<(Any?) -> Any?>
                // Kind 23, like kinds 4 to 6, skips the count check; code 9 continues the
                // VariadicFunction series after kinds 13 to 15.
                return VariadicFunction(args, 9)
            }
            24 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 3) {
                    Precondition.failParamCount("Function should have exactly 3 params, but %d were given.", args.size)
                }
                // Kind 24 gives code 2 and kind 25 code 3, continuing after kind 16's code 1.
                return ThreeArgFunction(args[0], args[1], args[2], 2)
            }
            25 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 3) {
                    Precondition.failParamCount("Function should have exactly 3 params, but %d were given.", args.size)
                }
                return ThreeArgFunction(args[0], args[1], args[2], 3)
            }
            26 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                // Kinds 26, 27 and 28 finish the single-argument series with codes 20, 21 and 22.
                return UnaryFunction(args[0], 20)
            }
            27 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 21)
            }
            28 -> {
                val args = v1 as List<(Any?) -> Any?>
                if (args.size != 1) {
                    Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
                }
                return UnaryFunction(args[0], 22)
            }
        }
        // Reached for any kind above 28 or below 0, since every listed branch returns; for example
        // kind 29 or kind -1 builds UnaryFunction code 23 and still needs exactly one argument.
        val args = v1 as List<(Any?) -> Any?>
        if (args.size != 1) {
            Precondition.failParamCount("Function should have exactly 1 params, but %d were given.", args.size)
        }
        return UnaryFunction(args[0], 23)
    }
}
