package go.shoppingcart

import ru.ralvodex.base.ui.mvi.core.Command

/**
 * What a cart reducer hands back beside the new state: run after that state is rendered, and the
 * action it returns, if any, is dispatched next.
 */
typealias SideEffect = Command<ScreenAction>
