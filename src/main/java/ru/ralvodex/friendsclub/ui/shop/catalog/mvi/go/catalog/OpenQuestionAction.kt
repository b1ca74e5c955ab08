/*
 * A payload-free ScreenAction singleton for the question action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object OpenQuestionAction : ScreenAction()
