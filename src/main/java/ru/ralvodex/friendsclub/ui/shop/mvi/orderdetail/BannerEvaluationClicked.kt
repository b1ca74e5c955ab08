/*
 * A payload-free Action; being an object, every use is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object BannerEvaluationClicked : Action()
