package app.mapping6

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias ActionMapper = (Any?) -> Any
