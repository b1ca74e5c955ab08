package app.mvi.intent

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias IntentActionMapper = (Any?) -> Any
