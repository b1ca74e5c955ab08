package com.galnedex.wallet.interactors

import com.galnedex.wallet.domain.SnacksShownStatus
import com.galnedex.wallet.domain.VersionResult
import java.util.concurrent.TimeUnit

/**
 * In notifySnacksShown the map key is the snack id and the value its shown time, so each id is
 * sent once.
 */
interface WalletInteractor {

    /**
     * Проверяет версию библиотеки. Если с момента последнего запроса места не прошел определенный
     * период времени, возвращается кэшированный результат. В случае старой версии после сообщения
     * об этом факте кеш об устаревшей версии очищается и продолжается работа с кэшированным
     * значением
     */
    suspend fun checkLibraryVersion(
        cacheInterval: Long,
        cacheUnit: TimeUnit
    ): VersionResult

    /**
     * Отправляет на сервер факт о том, что пользователь видел сообщение.
     * @return Состояние только успешно обработанных сообщений.
     * @throws ErrorMessage.Client.NotAuthorized если нет активной сессии
     */
    suspend fun notifySnacksShown(shownSnacks: Map<Int, Long>): List<SnacksShownStatus>

    /**
     * Обработать кастомные ошибки. Это ошибки кастомные исключительно для этой либы. Они не
     * являются стандартными
     */
    fun onCustomError(error: Throwable)

    /**
     * Отправляет на сервер пинг, чтобы подтвердить свое саушествование
     */
    suspend fun ping()

}
