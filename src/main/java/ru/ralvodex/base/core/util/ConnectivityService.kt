package ru.ralvodex.base.core.util

/**
 * Интерфейс для предоставления информации об интернет соединении
 */
interface ConnectivityService {
    val isNetworkConnected: Boolean
}
