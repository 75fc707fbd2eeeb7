/*
 * Checks ListFunctionFactory kind by kind. Kind 2 builds a FunctionCall with code 14 over its
 * arguments, kinds 3 and 4 build NullCheckFunction nodes coded 1 and 0, and kind 5 refuses an odd
 * count. Kinds outside 0 to 6 pass an x_2 through, return null for another f_2, and fail a cast
 * for any other value. Built from TimestampHelper, the factory prunes a row in place and returns
 * null.
 */
import X.b_2
import X.e
import f5.f_2
import query.expr.functions.FunctionCall
import query.expr.functions.ListFunctionFactory
import query.expr.functions.NullCheckFunction
import util.TimestampHelper
import x5.x_2
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame

class ListFunctionFactoryTest {
    private val a: (Any?) -> Any? = { 1 }
    private val b: (Any?) -> Any? = { 2 }

    @Test
    fun buildsFunctionCallOrNullCheckNodes() {
        val call = ListFunctionFactory(2).invoke(listOf(a, b)) as FunctionCall
        assertEquals(14, call.code)
        assertEquals(listOf(a, b), call.args)
        val isNull = ListFunctionFactory(3).invoke(listOf(a)) as NullCheckFunction
        assertEquals(1, isNull.code)
        assertSame(a, isNull.arg)
        assertEquals(0, (ListFunctionFactory(4).invoke(listOf(b)) as NullCheckFunction).code)
    }

    @Test
    fun kind5RefusesAnOddCount() {
        val error = assertFailsWith<IllegalArgumentException> { ListFunctionFactory(5).invoke(listOf(a)) }
        assertEquals("Function should have even number of params, but 1 were given.", error.message)
    }

    @Test
    fun prunesARowToTodaysEntries() {
        val today = TimestampHelper.formatTimestamp(System.currentTimeMillis())
        val row = b_2()
        row.e(e("kept"), setOf(today, "2000-01-01"))
        row.e(e("stale"), setOf("2000-01-01"))
        row.e(e("name"), "value")
        // The stale count 5 must be replaced by the number of kept entries, 1.
        row.e(TimestampHelper.countKey, 5L)

        assertNull(ListFunctionFactory(TimestampHelper).invoke(row))
        // Past days leave kept's set, stale vanishes once its set empties, and the non-set name
        // entry stays untouched.
        assertEquals(
            mapOf(e("kept") to setOf(today), e("name") to "value", TimestampHelper.countKey to 1L),
            row.a(),
        )

        val emptied = b_2()
        emptied.e(e("stale"), setOf("2000-01-01"))
        emptied.e(TimestampHelper.countKey, 3L)
        ListFunctionFactory(TimestampHelper).invoke(emptied)
        // When no entry is kept, the count key is removed rather than set to 0.
        assertFalse(TimestampHelper.countKey in emptied.a())
    }

    @Test
    fun kindsOutside0To6NarrowAnF2ToAnX2() {
        val x = x_2()
        assertSame(x, ListFunctionFactory(7).invoke(x))
        assertNull(ListFunctionFactory(-1).invoke(object : f_2 {}))
        // A String is no f_2, so the narrowing cast throws.
        assertFailsWith<ClassCastException> { ListFunctionFactory(7).invoke("text") }
    }
}
