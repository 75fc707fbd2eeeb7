/*
 * Shows the two function factories at work: it builds nodes from argument lambdas and prints each
 * one's class and code, prints an argument-count failure, then prunes a row of day sets down to
 * today and prints the row before and after.
 */
import X.b_2
import X.e
import query.expr.functions.FunctionCall
import query.expr.functions.ListFunctionFactory
import query.expr.functions.ScalarFunctionFactory
import query.expr.functions.UnaryFunction
import util.TimestampHelper

fun main() {
    val a: (Any?) -> Any? = { it }
    val b: (Any?) -> Any? = { null }

    val unary = ScalarFunctionFactory(0).invoke(listOf(a)) as UnaryFunction
    println("ScalarFunctionFactory(0): ${unary::class.simpleName} code ${unary.code}")
    val call = ListFunctionFactory(5).invoke(listOf(a, b)) as FunctionCall
    println("ListFunctionFactory(5): ${call::class.simpleName} code ${call.code}")

    try {
        // Kind 7 needs exactly two arguments, so one argument throws.
        ScalarFunctionFactory(7).invoke(listOf(a))
    } catch (ex: IllegalArgumentException) {
        println("Caught: ${ex.message}")
    }

    val today = TimestampHelper.formatTimestamp(System.currentTimeMillis())
    val row = b_2()
    row.e(e("days"), setOf(today, "2000-01-01"))
    // This entry holds only a past day, so pruning drops it.
    row.e(e("old"), setOf("2000-01-01"))
    row.e(e("name"), "example")
    println("Before: ${row.a()}")
    ListFunctionFactory(TimestampHelper).invoke(row)
    println("After:  ${row.a()}")
}
