package pairing

/**
 * The untyped shape the adapters call this function through: two values in, one out.
 */
typealias PairResultCombiner = (Any?, Any?) -> Any
