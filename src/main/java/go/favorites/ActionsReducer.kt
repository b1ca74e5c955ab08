package go.favorites

import ru.ralvodex.base.ui.mvi.core.Command

/**
 * Keeps the presenter passed in at construction; the reference is read-only.
 */
class ActionsReducer(val presenter: GoFavoritesPresenter) {

    /**
     * The new state with no side effect.
     */
    fun Pair(state: GoFavoritesScreen.ViewState): Pair<GoFavoritesScreen.ViewState, Command<ScreenAction>?> =
        kotlin.Pair(state, null)

    /**
     * The new state with a side effect. When the side effect returns a ScreenAction, that action is
     * reduced next; any other result is dropped.
     */
    fun Pair(
        state: GoFavoritesScreen.ViewState,
        sideEffect: () -> Any?
    ): Pair<GoFavoritesScreen.ViewState, Command<ScreenAction>?> =
        kotlin.Pair(state) { sideEffect() as? ScreenAction }
}
