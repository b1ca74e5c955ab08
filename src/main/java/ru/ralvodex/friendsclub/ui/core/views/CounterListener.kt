/*
 * Callbacks that CounterView sends for typed text and for plus and minus taps.
 */
package ru.ralvodex.friendsclub.ui.core.views

interface CounterListener {

    fun onTextChanged(text: String)

    fun onPlusClicked()

    fun onMinusClicked()
}
