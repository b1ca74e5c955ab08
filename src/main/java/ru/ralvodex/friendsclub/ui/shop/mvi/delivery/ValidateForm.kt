/*
 * Payload-free singleton Action that matches alike by type or by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

object ValidateForm: Action()
