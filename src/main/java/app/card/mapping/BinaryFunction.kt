package app.card.mapping

/**
 * The untyped shape the adapters call this function through: two values in, one out.
 */
typealias BinaryFunction = (Any?, Any?) -> Any
