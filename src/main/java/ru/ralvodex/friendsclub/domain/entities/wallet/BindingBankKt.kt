/*
 * Top-level constant holding -1 as the no-bank-link id value.
 */
@file:JvmName("BindingBankKt")

package ru.ralvodex.friendsclub.domain.entities.wallet

const val NONE_BANK_LINK_ID = -1
