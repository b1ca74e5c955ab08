package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import kotlin.jvm.internal.Ref

class GetFormSuggestionCommand(
    private val flag: Ref.BooleanRef,
    private val presenter: UpReadPresenter,
    private val requestId: RequestId,
    private val action: ScreenAction.GetFormSuggestion
) : Command {
    override fun invoke(): ScreenAction? {
        // The shared flag is read when the command runs, not when it is built, so later toggles
        // still gate it.
        if (flag.element) {
            val text = action.text
            presenter.upreadModel.getSuggestion(
                requestId = requestId,
                text = text
            )
        }
        return null
    }
}
