package query.expr.functions

/** A function node over any number of argument expressions, identified by its code. */
class VariadicFunction(val args: List<(Any?) -> Any?>, val code: Int)
