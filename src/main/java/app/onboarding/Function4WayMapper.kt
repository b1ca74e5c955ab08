package app.onboarding

/**
 * The untyped shape the adapters call this function through: four values in, one out.
 */
typealias Function4WayMapper = (Any?, Any?, Any?, Any?) -> Any
