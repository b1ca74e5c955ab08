package ru.ralvodex.base.ui.mvi.core.staterenderer

import android.view.View

/**
 * Потребитель модели. Используется для рендеринга представления.
 */
interface StateRenderer<State> {
    /**
     * Receives both the previous and the new state, so an implementation can compare them.
     */
    fun render(oldState: State, newState: State)
    fun dispose()
    fun bindView(view: View)
}
