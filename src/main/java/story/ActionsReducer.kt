/*
 * Wraps a SlidePresenter in a class that declares no other members.
 */
package story

class ActionsReducer(val slidePresenter: SlidePresenter)
