package loading

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias LoadingSingleMapper = (Any?) -> Any
