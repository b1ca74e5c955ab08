package go.favorites

/**
 * Keeps the presenter passed in at construction; the reference is read-only.
 */
class ActionsReducer(val presenter: GoFavoritesPresenter)
