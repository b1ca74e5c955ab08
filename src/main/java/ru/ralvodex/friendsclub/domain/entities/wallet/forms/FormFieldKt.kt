/*
 * Holds a shared 24-hour timestamp pattern, compiled into Java class FormFieldKt.
 */
@file:JvmName("FormFieldKt")

package ru.ralvodex.friendsclub.domain.entities.wallet.forms

const val TIMESTAMP_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss"
