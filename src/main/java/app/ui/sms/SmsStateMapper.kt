package app.ui.sms

/**
 * The untyped shape the adapters call this function through: one value in, one value out.
 */
typealias SmsStateMapper = (Any?) -> Any
