/*
 * Action object with no data, requesting validation of the shipping form.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

object ValidateForm : Action()
