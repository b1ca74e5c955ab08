package com.galnedex.wallet.di

import android.content.Context
import com.galnedex.wallet.crypt.Encryption
import com.galnedex.wallet.data.manager.externalid.ExternalIdManager
import com.galnedex.wallet.data.manager.externalid.ExternalIdManagerImpl
import com.galnedex.wallet.data.manager.otp.OtpManager
import com.galnedex.wallet.data.manager.otp.OtpManagerImpl
import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.manager.session.SessionManagerImpl
import com.galnedex.wallet.data.network.NetworkService
import com.galnedex.wallet.data.network.NetworkServiceImpl
import com.galnedex.wallet.data.network.api.AccountApi
import com.galnedex.wallet.data.network.api.CommonApi
import com.galnedex.wallet.data.network.api.ConfigurationApi
import com.galnedex.wallet.data.network.api.FormsApi
import com.galnedex.wallet.data.network.api.OtpApi
import com.galnedex.wallet.data.network.api.SDK_VERSION
import com.galnedex.wallet.data.network.api.ServerApi
import com.galnedex.wallet.data.network.api.UserApi
import com.galnedex.wallet.data.network.api.X_APP_VERSION
import com.galnedex.wallet.data.network.api.X_PLATFORM_HEADER
import com.galnedex.wallet.data.network.api.X_SCREEN_SIZE
import com.galnedex.wallet.data.network.api.X_SERVER_KEY_ID
import com.galnedex.wallet.data.network.api.X_VERSION_HEADER
import com.galnedex.wallet.data.network.dto.ServicesResponse
import com.galnedex.wallet.data.network.features.forms.FormsServiceImpl
import com.galnedex.wallet.data.network.interceptors.ErrorInterceptor
import com.galnedex.wallet.data.network.interceptors.SessionInterceptor
import com.galnedex.wallet.data.network.interceptors.UpdateClientPublicKeyInterceptor
import com.galnedex.wallet.data.network.interceptors.UpdateServerKeyInterceptor
import com.galnedex.wallet.data.network.interceptors.UpdateUserDeviceInterceptor
import com.galnedex.wallet.data.network.typeadapters.ServiceItemParamTypeAdapter
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.data.repository.WalletRepositoryImpl
import com.galnedex.wallet.domain.Config
import com.galnedex.wallet.interactors.WalletInteractor
import com.galnedex.wallet.interactors.WalletInteractorImpl
import com.galnedex.wallet.interactors.account.AccountInteractor
import com.galnedex.wallet.interactors.account.AccountInteractorImpl
import com.galnedex.wallet.interactors.autoreplenishment.AutoReplenishmentInteractor
import com.galnedex.wallet.interactors.autoreplenishment.AutoReplenishmentInteractorImpl
import com.galnedex.wallet.interactors.forms.FormInteractor
import com.galnedex.wallet.interactors.forms.FormInteractorImpl
import com.galnedex.wallet.interactors.otp.OtpInteractor
import com.galnedex.wallet.interactors.otp.OtpInteractorImpl
import com.galnedex.wallet.interactors.replenishment.ReplenishmentInteractor
import com.galnedex.wallet.interactors.replenishment.ReplenishmentInteractorImpl
import com.galnedex.wallet.interactors.user.UserInteractor
import com.galnedex.wallet.interactors.user.UserInteractorImpl
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Timeout in seconds, held as a Long.
 */
const val TIMEOUT_SEC          = 15L
const val SSL                  = "SSL"
const val RSA                  = "RSA"

const val RELEASE_BUILD_NAME      = "release"

/**
 * The host app's setting that points every server at one base URL; the wallet's server sits under
 * its "wallet/" segment.
 */
private const val BACKEND_URL_PROPERTY = "friendsclub.backend.url"
private const val WALLET_PATH_SEGMENT = "wallet/"

/**
 * One preferences file holds the session, the repository values and the OTP codes; their keys do
 * not overlap.
 */
private const val PREFERENCES_NAME = "com.galnedex.wallet"

/**
 * Builds the module's storage, network stack and interactors. init replaces the instance, so the
 * last init wins and every WalletKtx reads the interactors of that one.
 */
class Core private constructor(context: Context, config: Config) {

    private val baseUrl: HttpUrl = walletBaseUrl()

    /**
     * Service item params pick their subtype from the fields present, so they read through the
     * type adapter.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            ServicesResponse.ServiceItemResponse.ServiceItemParam::class.java,
            ServiceItemParamTypeAdapter
        )
        .create()

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val sessionManager: SessionManager = SessionManagerImpl(preferences, gson)
    private val walletRepository: WalletRepository = WalletRepositoryImpl(preferences, gson, config)
    private val otpManager: OtpManager = OtpManagerImpl(preferences, gson)
    private val externalIdManager: ExternalIdManager = ExternalIdManagerImpl()
    private val encryption = Encryption()

    private val updateServerKeyInterceptor = UpdateServerKeyInterceptor(walletRepository, sessionManager)

    /**
     * Interceptors run in the order added: the headers go on first, and ErrorInterceptor sits
     * last, next to the network, so the others see only successful responses.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
        .hostnameVerifier(HostnameVerifier { hostname, session -> verifyHostname(hostname, session) })
        .addInterceptor(Interceptor { chain ->
            // The server key id is sent once a key is stored, so the server knows which key
            // encrypted the QR token.
            val request = chain.request().newBuilder()
                .header(X_VERSION_HEADER, SDK_VERSION)
                .header(X_PLATFORM_HEADER, config.platform)
                .header(X_APP_VERSION, config.appVersion)
                .apply { config.screenSize?.let { header(X_SCREEN_SIZE, it) } }
                .apply { walletRepository.serverPublicKeyId?.let { header(X_SERVER_KEY_ID, it.toString()) } }
                .build()
            chain.proceed(request)
        })
        .addInterceptor(SessionInterceptor(sessionManager))
        .addInterceptor(UpdateClientPublicKeyInterceptor(walletRepository))
        .addInterceptor(UpdateUserDeviceInterceptor(walletRepository))
        .addInterceptor(updateServerKeyInterceptor)
        .addInterceptor(ErrorInterceptor(gson, ::handleError, config.numberRetries, config.retriesIntervalMills))
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    private val networkService: NetworkService = NetworkServiceImpl(
        retrofit.create(ConfigurationApi::class.java),
        retrofit.create(CommonApi::class.java),
        retrofit.create(UserApi::class.java),
        retrofit.create(AccountApi::class.java),
        retrofit.create(OtpApi::class.java),
        retrofit.create(ServerApi::class.java)
    ).also { updateServerKeyInterceptor.networkService = it }

    val walletInteractor: WalletInteractor =
        WalletInteractorImpl(networkService, walletRepository, sessionManager)

    val otpInteractor: OtpInteractor = OtpInteractorImpl(
        networkService, sessionManager, walletRepository, otpManager, encryption, context.contentResolver, gson
    )

    val userInteractor: UserInteractor = UserInteractorImpl(
        networkService, walletRepository, sessionManager, encryption, context.contentResolver, otpInteractor,
        externalIdManager
    )

    val accountInteractor: AccountInteractor =
        AccountInteractorImpl(networkService, walletRepository, sessionManager, userInteractor, externalIdManager)

    val formsInteractor: FormInteractor = FormInteractorImpl(
        sessionManager, userInteractor, FormsServiceImpl(retrofit.create(FormsApi::class.java)), walletRepository
    )

    val replenishmentInteractor: ReplenishmentInteractor =
        ReplenishmentInteractorImpl(networkService, sessionManager, externalIdManager, walletRepository)

    val autoReplenishmentInteractor: AutoReplenishmentInteractor =
        AutoReplenishmentInteractorImpl(networkService, sessionManager, walletRepository, externalIdManager)

    /**
     * Errors mapped by ErrorInterceptor come here; what the library does with them is up to
     * walletInteractor.
     */
    fun handleError(error: Throwable) {
        walletInteractor.onCustomError(error)
    }

    companion object {

        lateinit var instance: Core
            private set

        /**
         * The application context is kept, so an Activity passed in is not leaked.
         */
        fun init(context: Context, config: Config) {
            instance = Core(context.applicationContext, config)
        }

        /**
         * Only the wallet server's own host is accepted, and its certificate must name it.
         */
        @JvmStatic
        fun verifyHostname(hostname: String, session: SSLSession): Boolean =
            hostname == instance.baseUrl.host &&
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

        /**
         * The wallet names no host of its own: it takes the host app's backend URL setting.
         */
        private fun walletBaseUrl(): HttpUrl {
            val backendUrl = System.getProperty(BACKEND_URL_PROPERTY)
                ?: throw IllegalStateException("No wallet server: $BACKEND_URL_PROPERTY is not set")
            return (backendUrl.trimEnd('/') + "/" + WALLET_PATH_SEGMENT).toHttpUrl()
        }
    }
}
