/*
 * Holds a top-level integer constant that Java code reaches through the class ShopDatabaseKt.
 */
@file:JvmName("ShopDatabaseKt")

package ru.ralvodex.friendsclub.data.storage.db

const val ID_FAKE_VALUE = 1
