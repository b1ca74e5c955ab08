package app.wiring

/**
 * The untyped shape the adapters call this function through: three values in, one out.
 */
typealias Function3Mapper = (Any?, Any?, Any?) -> Any
