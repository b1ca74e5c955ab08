/*
 * Sealed base class that every action class and object in this package extends.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

sealed class Action
