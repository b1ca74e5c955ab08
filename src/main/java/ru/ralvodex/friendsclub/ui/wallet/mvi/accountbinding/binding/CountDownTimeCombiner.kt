/*
 * Returns t2 minus t1 as the seconds left; for example, t1 = 5 and t2 = 60 give 55.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.functions.BiFunction

class CountDownTimeCombiner : BiFunction< Long, Long, Any> {
    override fun apply(t1: Long, t2: Long): Any {
        val secondsLeft = t2 - t1
        return secondsLeft
    }
}
