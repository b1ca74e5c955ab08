package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.base.ui.mvi.core.MviView

    /**
     * Renders ViewState through MviView and declares no members of its own.
     */
    interface View : MviView<ViewState>
