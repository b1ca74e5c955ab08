package app.dispatch5

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias WalletDataMapper = (Any?) -> Any
