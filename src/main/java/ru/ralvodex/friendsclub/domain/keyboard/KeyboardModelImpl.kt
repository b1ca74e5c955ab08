/*
 * Holds one PublishRelay of untyped key events; subscribers receive only events sent after they
 * subscribe.
 */
package ru.ralvodex.friendsclub.domain.keyboard

import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject

class KeyboardModelImpl @Inject constructor(
) : KeyboardModel {

    val keyEvents = PublishRelay.create<Any>()

}
