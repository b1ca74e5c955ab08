/*
 * Base type for web payment actions; subclasses carry page URLs or nothing.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

sealed class Action
