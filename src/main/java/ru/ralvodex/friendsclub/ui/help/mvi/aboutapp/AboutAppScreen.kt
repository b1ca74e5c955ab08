package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

import ru.ralvodex.base.ui.mvi.core.MviView

interface AboutAppScreen {

    /**
     * The view contract has Unit state, matching the presenter and the controller.
     */
    interface View : MviView<Unit>
}
