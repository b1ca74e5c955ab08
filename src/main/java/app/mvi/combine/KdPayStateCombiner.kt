package app.mvi.combine

/**
 * The untyped shape the adapters call this function through: two values in, one out.
 */
typealias KdPayStateCombiner = (Any?, Any?) -> Any
