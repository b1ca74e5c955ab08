/*
 * Requests suggestions for a field's text only while the shared boolean ref holds true. When the
 * action carries a radio field id, that id is used in place of the plain field id.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import kotlin.jvm.internal.Ref

class GetFormSuggestionCommand(
    private val flag: Ref.BooleanRef,
    private val presenter: UpReadPresenter,
    private val requestId: Int,
    private val action: ScreenAction.GetFormSuggestion
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        if (flag.element) {
            val text = action.text
            presenter.upreadModel.loadFormSuggestions(
                fieldId = action.radioFieldId ?: action.fieldId,
                value = text
            )
        }
        return null
    }
}
