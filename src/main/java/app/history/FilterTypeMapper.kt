package app.history

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias FilterTypeMapper = (Any?) -> Any
