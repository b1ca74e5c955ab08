package story

/**
 * Wraps a SlidePresenter and exposes it as a public val.
 */
internal class ActionsReducer(val slidePresenter: SlidePresenter)
