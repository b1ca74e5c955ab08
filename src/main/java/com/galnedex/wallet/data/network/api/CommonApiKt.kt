@file:JvmName("CommonApiKt")

package com.galnedex.wallet.data.network.api

/**
 * Общие константы для всех API.
 */

/**
 * Ключ для передачи сессионного токена.
 */
internal const val SESSION_TOKEN = "session_id"

/**
 * Версия SDK.
 */
internal const val SDK_VERSION = "1.6.0"

/**
 * Платформа: всегда Android.
 */
internal const val PLATFORM = "android"

/**
 * Заголовки для взаимодействия с сервером.
 */
internal const val COOKIE_HEADER = "Cookie"
/**
 * Response header that carries the session cookie back; requests send it under COOKIE_HEADER.
 */
internal const val SET_COOKIE_HEADER = "Set-Cookie"
internal const val X_SERVER_KEY_ID = "X-Server-Key-Id"
internal const val NEED_UPDATE_CLIENT_TOKEN = "Need-Update-Client-Token"
/**
 * HTTP header names compare case-insensitively, so the lowercase "key" still matches.
 */
internal const val NEED_UPDATE_SERVER_KEY = "Need-Update-Server-key"
internal const val X_VERSION_HEADER = "X-Version"
internal const val X_PLATFORM_HEADER = "X-Platform"
internal const val X_APP_VERSION = "X-App-Version"
internal const val X_CLIENT_DATETIME = "X-Client-Datetime"
internal const val X_FCM_TOKEN_NEED_UPDATE = "X-FCM-Token-Need-Update"
internal const val X_SCREEN_SIZE = "X-Screen-Size"
