package query.expr.functions

/** A function node over two argument expressions, identified by its code, which comes first. */
class BinaryFunction(val code: Int, val left: (Any?) -> Any?, val right: (Any?) -> Any?)
