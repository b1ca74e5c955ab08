/*
 * Defines a payload-free singleton screen action for an evaluation banner click.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

object BannerEvaluationClicked : ScreenAction()
