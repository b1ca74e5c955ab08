package combining

/**
 * The untyped shape the adapters call this function through: three values in, one out.
 */
typealias TripleResultCombiner = (Any?, Any?, Any?) -> Any
