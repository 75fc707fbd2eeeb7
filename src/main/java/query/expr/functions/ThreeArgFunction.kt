package query.expr.functions

/** A function node over three argument expressions, identified by its code. */
class ThreeArgFunction(val first: (Any?) -> Any?, val second: (Any?) -> Any?, val third: (Any?) -> Any?, val code: Int)
