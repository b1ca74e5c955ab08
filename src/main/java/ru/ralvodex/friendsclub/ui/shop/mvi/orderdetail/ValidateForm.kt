/*
 * Singleton Action with no fields, so it carries no form values itself.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object ValidateForm : Action()
