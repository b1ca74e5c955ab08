/*
 * Wraps a lambda as an RxJava Function that maps each source item to a ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import io.reactivex.functions.Function

internal class IntentMapper<Source : Any>(private val block: (Source) -> ScreenAction) : Function<Source, ScreenAction> {
    override fun apply(source: Source): ScreenAction = block(source)
}
