package com.galnedex.wallet.data.network.api

import com.galnedex.wallet.data.network.dto.AutoReplenishmentInfo
import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.CashbackInfoResponse
import com.galnedex.wallet.data.network.dto.ConfirmCodeResponse
import com.galnedex.wallet.data.network.dto.ConfirmRequest
import com.galnedex.wallet.data.network.dto.ExperimentsResponse
import com.galnedex.wallet.data.network.dto.FaqResponse
import com.galnedex.wallet.data.network.dto.FcmTokenRequest
import com.galnedex.wallet.data.network.dto.LoginRequest
import com.galnedex.wallet.data.network.dto.LogoutRequest
import com.galnedex.wallet.data.network.dto.OperationElementResponse
import com.galnedex.wallet.data.network.dto.OperationsResponse
import com.galnedex.wallet.data.network.dto.ProfileDetailResponse
import com.galnedex.wallet.data.network.dto.ProfileResponse
import com.galnedex.wallet.data.network.dto.ReplenishmentRequest
import com.galnedex.wallet.data.network.dto.ReplenishmentResponse
import com.galnedex.wallet.data.network.dto.ReplenishmentStatusResponse
import com.galnedex.wallet.data.network.dto.SendPublicKeyRequest
import com.galnedex.wallet.data.network.dto.ToggleAutoReplenishmentRequest
import com.galnedex.wallet.data.network.dto.ToggleAutoReplenishmentResponse
import com.galnedex.wallet.data.network.dto.User
import com.galnedex.wallet.data.network.dto.UserIdResponse
import com.galnedex.wallet.data.network.dto.UserLogoutResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * API для работы с пользователями.
 */
internal interface UserApi {

    /**
     * POST user/confirm — подтвердить код.
     *
     * @param session сессионный токен.
     * @param userId ID пользователя, полученный из `/login`.
     * @param referrerId реферерский user_id.
     * @param externalId внешний идентификатор.
     * @param request тело запроса подтверждения.
     */
    @POST("user/confirm")
    suspend fun confirmCode(
        @Header(COOKIE_HEADER) session: String,
        @Query("id") userId: Int,
        @Query("referrer_user_id") referrerId: String?,
        @Query("external_id") externalId: String?,
        @Body request: ConfirmRequest,
    ): BaseWalletResponse<ConfirmCodeResponse>

    /**
     * GET user/experiments — получить конфигурацию экспериментов/фич.
     *
     * @param phone телефон пользователя
     * @param platform обычно "android"
     * @param sdkVersion версия SDK (см. [com.galnedex.wallet.data.network.api.SDK_VERSION])
     * @param buyerId customer id
     * @param applicationVersion внутренняя версия приложения хоста
     * @param deviceId device_id
     * @param loyaltyId loyalty id
     */
    @GET("user/experiments")
    suspend fun experiments(
        @Query("phone") phone: String,
        @Query("platform") platform: String = PLATFORM,
        @Query("sdk_version") sdkVersion: String = SDK_VERSION,
        @Query("buyer_id") buyerId: Int,
        @Query("application_version") applicationVersion: String,
        @Query("device_id") deviceId: String,
        @Query("loyalty_id") loyaltyId: String,
    ): BaseWalletResponse<ExperimentsResponse>

    /**
     * GET user/autoreplenishment/info — параметры автопополнения.
     */
    @GET("user/autoreplenishment/info")
    suspend fun getAutoReplenishmentInfo(
        @Header(COOKIE_HEADER) session: String,
        @Header(X_CLIENT_DATETIME) clientDatetime: String,
        @Query("user_id") userId: Int,
    ): BaseWalletResponse<AutoReplenishmentInfo>

    /**
     * GET user/cashback_info — информация о кэшбэке.
     *
     * @param parameters дополнительные query-параметры.
     */
    @GET("user/cashback_info")
    suspend fun getCashbackInfo(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int,
        @QueryMap parameters: Map<String, String>,
        @Query("prev_month") prevMonth: Int?,
        @Query("scenario") scenario: String?,
        @Query("collapsed") collapsed: Boolean?,
        @Query("source") source: String?,
    ): BaseWalletResponse<CashbackInfoResponse>

    /**
     * GET user/faq — список часто задаваемых вопросов.
     */
    @GET("user/faq")
    suspend fun getFaq(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int,
    ): BaseWalletResponse<FaqResponse>

    /**
     * GET user/info — профиль пользователя.
     */
    @GET("user/info")
    suspend fun getProfile(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int,
    ): BaseWalletResponse<ProfileResponse>

    /**
     * GET user/info/details — расширенные данные профиля.
     */
    @GET("user/info/details")
    suspend fun getProfileDetails(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int,
    ): BaseWalletResponse<ProfileDetailResponse>

    /** GET user — получить данные пользователя. */
    @GET("user")
    suspend fun getUser(
        @Header(COOKIE_HEADER) session: String,
        @Header(X_CLIENT_DATETIME) clientDatetime: String,
        @Query("id") userId: Int,
        @Query("external_id") externalId: String?,
        @Query("referrer_user_id") referrerId: String?,
    ): BaseWalletResponse<User>

    /**
     * GET user/preview — предварительные данные пользователя.
     */
    @GET("user/preview")
    suspend fun getUserPreview(
        @Header(COOKIE_HEADER) session: String?,
        @Header(X_CLIENT_DATETIME) clientDatetime: String,
        @Query("user_id") userId: Int?,
        @Query("manzana_user_id") manzanaUserId: String?,
        @Query("loyalty_id") loyaltyId: String?,
        @Query("source") source: String?,
    ): BaseWalletResponse<User>

    /**
     * GET user/replenishment — статус пополнения.
     */
    @GET("user/replenishment")
    suspend fun getReplenishmentStatus(
        @Header(COOKIE_HEADER) session: String,
        @Header(X_CLIENT_DATETIME) clientDatetime: String,
        @Query("user_id") userId: Int,
        @Query("replenishment_id") replenishmentId: Int,
        @Query("external_id") externalId: String,
    ): BaseWalletResponse<ReplenishmentStatusResponse>

    /** POST user/replenishment — создать платеж для пополнения кошелька. */
    @POST("user/replenishment")
    suspend fun replenishment(
        @Header(COOKIE_HEADER) session: String,
        @Header(X_CLIENT_DATETIME) clientDatetime: String,
        @Query("user_id") userId: Int,
        @Query("external_id") externalId: String,
        @Body request: ReplenishmentRequest,
    ): BaseWalletResponse<ReplenishmentResponse>

    /**
     * POST client/public_key — отправить публичный ключ шифрования на сервер.
     *
     * @param session сессионный токен пользователя
     * @param userId ID пользователя
     * @param deviceId уникальный идентификатор устройства
     * @param request запрос с публичным ключом
     */
    @POST("client/public_key")
    suspend fun sendPublicKey(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int,
        @Query("device_id") deviceId: String,
        @Body request: SendPublicKeyRequest,
    ): BaseWalletResponse<Unit>

    /**
     * PATCH user/device — отправить FCM-токен устройства.
     *
     * @param session сессионный токен пользователя
     * @param userId ID пользователя (опциональный параметр)
     * @param deviceId уникальный идентификатор устройства
     * @param request запрос с FCM-токеном
     */
    @PATCH("user/device")
    suspend fun updateUserDevice(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int?,
        @Query("device_id") deviceId: String,
        @Body fcmTokenRequest: FcmTokenRequest,
    ): BaseWalletResponse<Unit>

    /**
     * POST user/autoreplenishment — включить или выключить автопополнение.
     */
    @POST("user/autoreplenishment")
    suspend fun toggleAutoReplenishment(
        @Header(COOKIE_HEADER) session: String,
        @Header(X_CLIENT_DATETIME) clientDatetime: String,
        @Query("version") version: Int?,
        @Query("user_id") userId: Int,
        @Query("external_id") externalId: String,
        @Body request: ToggleAutoReplenishmentRequest,
    ): BaseWalletResponse<ToggleAutoReplenishmentResponse>

    /**
     * POST login — вход пользователя.
     */
    @POST("login")
    suspend fun login(
        @Body request: LoginRequest,
    ): BaseWalletResponse<UserIdResponse>

    /** POST logout — выйти из аккаунта. */
    @POST("logout")
    suspend fun logout(
        @Header(COOKIE_HEADER) session: String,
        @Body request: LogoutRequest,
    ): BaseWalletResponse<UserLogoutResponse>

    /**
     * GET user/operations — постраничный список операций пользователя.
     * Пагинация — через [cursor].
     */
    @GET("user/operations")
    suspend fun operations(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int,
        @Query("cursor") cursor: String?,
        @Query("type") type: String?,
        @Query("partner") partner: String?,
        @Query("datetime_start") datetimeStart: String?,
        @Query("datetime_finish") datetimeFinish: String?,
        @Query("status") status: String?,
    ): BaseWalletResponse<OperationsResponse>

    /**
     * GET user/operation — полная карточка операции.
     */
    @GET("user/operation")
    suspend fun operation(
        @Header(COOKIE_HEADER) session: String,
        @Query("user_id") userId: Int,
        @Query("id") id: Int,
        @Query("type") type: String,
    ): BaseWalletResponse<OperationElementResponse>
}
