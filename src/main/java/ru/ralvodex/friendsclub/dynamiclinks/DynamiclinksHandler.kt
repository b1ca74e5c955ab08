/*
 * Holds one mutable flag, handled, which starts false and is read and set by callers.
 */
package ru.ralvodex.friendsclub.dynamiclinks

class DynamiclinksHandler {

    var handled: Boolean = false

}
