package query.expr.functions

/** A null-check node over one argument expression; code 1 is IsNull and code 0 IsNotNull. */
class NullCheckFunction(val arg: (Any?) -> Any?, val code: Int)
