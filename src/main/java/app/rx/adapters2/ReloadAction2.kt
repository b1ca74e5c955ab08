package app.rx.adapters2

/**
 * The untyped shape the adapters call this function through: nothing in, one value out.
 */
typealias ReloadAction2 = () -> Any
