/*
 * Field-less ScreenAction singleton; it carries no value, only the event itself.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

internal object CategoryViewTypeChange : ScreenAction()
