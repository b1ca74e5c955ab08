/*
 * Shipping screen actions extend this sealed base for exhaustive handling.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

sealed class Action
