package app.effects

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias EffectFunction = (Any?) -> Any
