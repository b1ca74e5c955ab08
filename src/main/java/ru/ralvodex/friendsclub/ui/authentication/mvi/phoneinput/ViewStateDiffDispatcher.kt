/*
 * Holds a mutable PhoneInputController reference, which is null until a caller assigns one.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

class ViewStateDiffDispatcher {
  var controller: PhoneInputController? = null
}
