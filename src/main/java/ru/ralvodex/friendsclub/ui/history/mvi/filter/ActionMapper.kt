/*
 * Adapts a Kotlin lambda to RxJava's Function, so streams can map items into ScreenAction values.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import io.reactivex.functions.Function

internal class ActionMapper<Type : Any>(private val block: (Type) -> ScreenAction) : Function<Type, ScreenAction> {
    override fun apply(it: Type): ScreenAction = block(it)
}
