package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra

// Это экшоны, который может выполнять пользователь
sealed class ScreenAction {
    /**
     * reduce's when is exhaustive, so every new subtype needs its own branch there.
     */
    object BackPressed : ScreenAction()
    object ConfirmButton : ScreenAction()
    object InstructionButton : ScreenAction()
}
