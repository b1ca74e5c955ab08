package app.callbacks

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias CallbackMapper = (Any?) -> Any
