package app.mvi.wiring

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias BiActionMapper = (Any?) -> Any
