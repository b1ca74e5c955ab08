package app.pairs

/**
 * The untyped shape the adapters call this function through: two values in, one out.
 */
typealias PairCombiner = (Any?, Any?) -> Any
