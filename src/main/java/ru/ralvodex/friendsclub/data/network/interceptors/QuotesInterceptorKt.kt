package ru.ralvodex.friendsclub.data.network.interceptors

/**
 * Private to this file, so other files in the package cannot use it.
 */
private const val METHOD_GET = "GET"
