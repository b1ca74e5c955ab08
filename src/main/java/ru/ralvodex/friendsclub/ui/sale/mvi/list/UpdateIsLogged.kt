/*
 * Screen action carrying one Boolean flag; equal flags make equal actions.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

data class UpdateIsLogged(val isLogged: Boolean) : ScreenAction()
