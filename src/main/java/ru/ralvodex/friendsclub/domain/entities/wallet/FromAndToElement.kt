/*
 * Pairs a required name with an optional description.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class FromAndToElement(val name: String, val description: String?)
