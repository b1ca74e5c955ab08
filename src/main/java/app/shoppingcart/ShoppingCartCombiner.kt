package app.shoppingcart

/**
 * The untyped shape the adapters call this function through: two values in, one out.
 */
typealias ShoppingCartCombiner = (Any?, Any?) -> Any
