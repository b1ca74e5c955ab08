package app.actionfactory

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias LceStateMapper = (Any?) -> Any
