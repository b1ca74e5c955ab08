package app.card.mapping

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias Effector = (Any?) -> Any
