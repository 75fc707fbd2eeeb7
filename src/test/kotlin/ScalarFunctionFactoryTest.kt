/*
 * Checks ScalarFunctionFactory, which maps a kind to a node class and code and checks the argument
 * count. Kind 19 gives UnaryFunction code 16, kind 7 gives BinaryFunction code 15, and kind 16
 * gives ThreeArgFunction code 1. Kind 4 gives VariadicFunction code 3 even with no arguments, and
 * an out-of-range kind gives UnaryFunction code 23. A wrong count throws IllegalArgumentException
 * with a formatted message.
 */
import query.expr.functions.BinaryFunction
import query.expr.functions.ScalarFunctionFactory
import query.expr.functions.ThreeArgFunction
import query.expr.functions.UnaryFunction
import query.expr.functions.VariadicFunction
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame

class ScalarFunctionFactoryTest {
    private val a: (Any?) -> Any? = { 1 }
    private val b: (Any?) -> Any? = { 2 }
    private val c: (Any?) -> Any? = { 3 }

    @Test
    fun buildsTheBranchNodeWithItsCodeAndArguments() {
        val unary = ScalarFunctionFactory(19).invoke(listOf(a)) as UnaryFunction
        assertEquals(16, unary.code)
        assertSame(a, unary.arg)
        val binary = ScalarFunctionFactory(7).invoke(listOf(a, b)) as BinaryFunction
        assertEquals(listOf(15, a, b), listOf(binary.code, binary.left, binary.right))
        val three = ScalarFunctionFactory(16).invoke(listOf(a, b, c)) as ThreeArgFunction
        // The code comes last in ThreeArgFunction's constructor but first in BinaryFunction's.
        assertEquals(listOf(a, b, c, 1), listOf(three.first, three.second, three.third, three.code))
    }

    @Test
    fun wrongCountFailsWithTheFormattedMessage() {
        val error = assertFailsWith<IllegalArgumentException> { ScalarFunctionFactory(7).invoke(listOf(a)) }
        // The message names the required count, 2, and the given count, 1.
        assertEquals("Function should have exactly 2 params, but 1 were given.", error.message)
    }

    @Test
    fun kindOutsideTheRangeBuildsUnaryCode23AndRefusesAnEmptyList() {
        assertEquals(23, (ScalarFunctionFactory(-1).invoke(listOf(a)) as UnaryFunction).code)
        val error = assertFailsWith<IllegalArgumentException> { ScalarFunctionFactory(-1).invoke(emptyList<(Any?) -> Any?>()) }
        // Out-of-range kinds still need exactly one argument.
        assertEquals("Function should have exactly 1 params, but 0 were given.", error.message)
    }

    @Test
    fun variadicKindTakesAnEmptyListWhileKinds13To15RefuseThree() {
        val variadic = ScalarFunctionFactory(4).invoke(emptyList<(Any?) -> Any?>()) as VariadicFunction
        assertEquals(3, variadic.code)
        assertEquals(0, variadic.args.size)
        // Each of kinds 13, 14 and 15 throws with three arguments, so none of them takes three.
        for (kind in 13..15) {
            assertFailsWith<IllegalArgumentException> { ScalarFunctionFactory(kind).invoke(listOf(a, b, c)) }
        }
    }
}
