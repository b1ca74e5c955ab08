package ru.ralvodex.friendsclub.ui.card.mvi.card

class UserCardClickCommand(private val presenter: CardPresenter) : () -> CardClick {

    override fun invoke(): CardClick {
        // Clears loading before returning CardClick, undoing UpdateUserCardClickCommand's true.
        presenter.loadingRelay.accept(false)
        return CardClick
    }
}
