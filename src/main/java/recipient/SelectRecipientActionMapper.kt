package recipient

/**
 * The untyped shape the adapters call this function through: two values in, one out.
 */
typealias SelectRecipientActionMapper = (Any?, Any?) -> Any
