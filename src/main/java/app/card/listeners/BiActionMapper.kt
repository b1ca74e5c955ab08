package app.card.listeners

/**
 * The untyped shape the adapters call this function through: two values in, one out.
 */
typealias BiActionMapper = (Any?, Any?) -> Any
