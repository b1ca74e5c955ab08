package story.pager

/**
 * Only holds the pager presenter, and declares no behaviour of its own.
 */
class ActionsReducer(val presenter: SlidePagerPresenter) {
}
