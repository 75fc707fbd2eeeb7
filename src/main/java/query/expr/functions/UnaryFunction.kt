package query.expr.functions

/** A function node over one argument expression, identified by its code. */
class UnaryFunction(val arg: (Any?) -> Any?, val code: Int)
