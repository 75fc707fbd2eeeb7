package query.expr.functions

/** A list function node over any number of argument expressions, identified by its code, which comes first. */
class FunctionCall(val code: Int, val args: List<(Any?) -> Any?>)
