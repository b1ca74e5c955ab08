/*
 * Root type of every action the pager presenter reduces.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

sealed class ScreenAction
