package app.auth

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias DelegateFunction = (Any?) -> Any
