package app.functions

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias IntentMapper = (Any?) -> Any
