package com.galnedex.wallet.data.network.api

import com.galnedex.wallet.data.network.dto.AddNewBankResponse
import com.galnedex.wallet.data.network.dto.BankLinkageResult
import com.galnedex.wallet.data.network.dto.BanksResponse
import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.DeleteAccountResponse
import com.galnedex.wallet.data.network.dto.DeleteUserAccountBank
import com.galnedex.wallet.data.network.dto.FundingResponse
import com.galnedex.wallet.data.network.dto.LinkUserAccountBank
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API для управления счетами и банковскими привязками.
 */
internal interface AccountApi {

    /** GET account/banks — банки (опционально с фильтром по типу привязки). */
    @GET("account/banks")
    suspend fun getBanks(
        @Header("Cookie") session: String,
        @Query("id") accountId: Int,
        @Query("user_id") userId: Int,
        @Query("type") bankLinkType: String?,
    ): BaseWalletResponse<BanksResponse>

    /** DELETE account/bank/link — удалить привязку. */
    @HTTP(method = "DELETE", path = "account/bank/link", hasBody = true)
    suspend fun deleteBank(
        @Header("Cookie") session: String,
        @Query("user_id") userId: Int,
        @Query("id") accountId: Int,
        @Query("type") type: String? = null,
        @Body body: DeleteUserAccountBank,
    ): BaseWalletResponse<DeleteAccountResponse>

    /** POST account/bank — установить счёт по умолчанию. */
    @POST("account/bank")
    suspend fun setDefaultBank(
        @Header("Cookie") session: String,
        @Query("id") accountId: Int,
        @Query("user_id") userId: Int,
        @Body body: LinkUserAccountBank,
    ): BaseWalletResponse<BanksResponse>

    /**
     * POST account/bank/link — привязать новый банковский счёт.
     */
    @POST("account/bank/link")
    suspend fun addNewBank(
        @Header("Cookie") session: String,
        @Query("id") accountId: Int,
        @Query("user_id") userId: Int,
        @Body body: LinkUserAccountBank,
    ): BaseWalletResponse<AddNewBankResponse>

    /**
     * GET bank/link — статус привязки банковской ссылки по `link_id`.
     */
    @GET("bank/link")
    suspend fun getBankLinkageStatus(
        @Header("Cookie") session: String,
        @Query("link_id") linkId: Int,
    ): BaseWalletResponse<BankLinkageResult>

    /**
     * GET user/funding/info — информация о пополнении кошелька.
     */
    @GET("user/funding/info")
    suspend fun getFundingInfo(
        @Header("Cookie") session: String,
        @Query("user_id") userId: Int,
    ): BaseWalletResponse<FundingResponse>
}
