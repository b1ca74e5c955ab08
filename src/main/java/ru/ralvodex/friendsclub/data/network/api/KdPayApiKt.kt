/*
 * Header names referenced by KdPayApi's @Header parameters, exposed to Java under KdPayApiKt.
 */
@file:JvmName("KdPayApiKt")

package ru.ralvodex.friendsclub.data.network.api

const val X_VERSION_HEADER = "X-Version"
const val X_APP_VERSION = "X-App-Version"
const val X_PLATFORM_HEADER = "X-Platform"
const val X_SCREEN_SIZE = "X-Screen-Size"
const val X_IDEMPOTANCY_ID = "X-Idempotency-Id"
