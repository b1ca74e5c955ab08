package app.converters

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias LceStateConverter = (Any?) -> Any
