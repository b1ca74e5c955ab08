package app.adapters

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias ActionFunction = (Any?) -> Any
