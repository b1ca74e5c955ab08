package app.profile.gender

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias GenderSelectedAction = (Any?) -> Any
