/*
 * Implements the user interactor on top of the network service. It reads the session id from the
 * session manager, and the user id, cached responses and keys from the wallet repository. Most
 * calls first require both ids and throw Authorization or NotAuthorized when either is missing,
 * then call the network and map the DTO to a domain type. login stores the user id and phone;
 * confirmCode then sends a newly generated client public key and stores the account and the server
 * key details it gets back. FAQ and experiments are served from the repository cache and refreshed
 * in the background on WalletScopes.io when stale, while profile reads fall back to the last
 * stored copy when the request fails.
 */
package com.galnedex.wallet.interactors.user

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.provider.Settings
import android.util.Log
import com.galnedex.wallet.crypt.Encryption
import com.galnedex.wallet.data.manager.externalid.ExternalIdManager
import com.galnedex.wallet.data.manager.session.SessionManager
import com.galnedex.wallet.data.network.NetworkService
import com.galnedex.wallet.data.network.sessionToCookie
import com.galnedex.wallet.data.repository.WalletRepository
import com.galnedex.wallet.domain.CashbackInfo
import com.galnedex.wallet.domain.DeviceInfo
import com.galnedex.wallet.domain.FaqItem
import com.galnedex.wallet.domain.OperationElement
import com.galnedex.wallet.domain.OperationElement.OperationType
import com.galnedex.wallet.domain.Operations
import com.galnedex.wallet.domain.Profile
import com.galnedex.wallet.domain.ProfileDetails
import com.galnedex.wallet.domain.WalletAccountResult
import com.galnedex.wallet.domain.toCashBackInfo
import com.galnedex.wallet.domain.toDomain
import com.galnedex.wallet.domain.toOperationElement
import com.galnedex.wallet.domain.toOperations
import com.galnedex.wallet.domain.toProfile
import com.galnedex.wallet.domain.toProfileDetails
import com.galnedex.wallet.domain.toWalletAccount
import com.galnedex.wallet.interactors.extractRSA
import com.galnedex.wallet.interactors.stripExtra
import com.galnedex.wallet.interactors.toListExperiments
import com.galnedex.wallet.interactors.otp.OtpInteractor
import com.galnedex.wallet.utils.WalletScopes
import java.io.IOException
import java.io.StringWriter
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import unnamed.ErrorMessage

private const val TAG = "UserInteractorImpl"

internal class UserInteractorImpl(
	private val networkService: NetworkService,
	private val walletRepository: WalletRepository,
	private val sessionManager: SessionManager,
	private val encryption: Encryption,
	private val contentResolver: ContentResolver,
	private val otpInteractor: OtpInteractor,
	private val externalIdManager: ExternalIdManager
) : UserInteractor {

	/**
	 * Both flags are read-only views of flows held by the repository, so callers can observe them
	 * but cannot set them.
	 */
	override val needUpdateUserDevice: StateFlow<Boolean> =
		walletRepository.needUpdateUserDevice.asStateFlow()

	override val needUpdateClientPublicKey: StateFlow<Boolean> =
		walletRepository.needUpdateClientPublicKey.asStateFlow()

	/**
	 * Records the result with the current time in the repository, which getFaq's cache check
	 * reads. The session is sent here in cookie form, unlike most other calls.
	 */
	private suspend fun getFaqFromNetwork(sessionId: String, userId: Int): List<FaqItem> {
		val faq = networkService.getFaq(sessionId.sessionToCookie, userId).toDomain()
		walletRepository.lastReceivedFaqTimestamp = Calendar.getInstance().timeInMillis
		walletRepository.lastReceivedFaq = faq
		return faq.items
	}

	/**
	 * Serializes a public key to PEM text. use closes the writer before the buffer is read, so its
	 * output is flushed into the StringWriter.
	 */
	private fun getKeyString(key: PublicKey): String {
		val stringWriter = StringWriter()
		JcaPEMWriter(stringWriter).use { pemWriter ->
			pemWriter.writeObject(key)
		}
		return stringWriter.toString()
	}

	/**
	 * Returns now minus the interval; for example, 300 gives the moment five minutes ago.
	 */
	private fun getLimit(intervalSeconds: Int): Calendar =
		Calendar.getInstance().apply { add(Calendar.SECOND, -intervalSeconds) }

	/**
	 * Returns the experiment list and caches it with a timestamp, or returns null when the
	 * response is null.
	 */
	private suspend fun getUserExperimentsFromNetwork(
		phone: String,
		loyaltyId: String,
		applicationVersion: String,
		userId: Int,
		deviceId: String
	): List<String>? {
		val userExperimentsResponse = networkService.getUserExperiments(
			phone.stripExtra(),
			loyaltyId,
			userId,
			deviceId,
			applicationVersion
		)
		return try {
			if (userExperimentsResponse != null) {
				walletRepository.lastReceivedExperimentTimestamp = Calendar.getInstance().timeInMillis
				// Stored as a single joined string; getUserExperiments turns it back into a list
				// through toListExperiments.
				walletRepository.lastReceivedExperiment = userExperimentsResponse.joinToString()
				return userExperimentsResponse
			} else null
		} catch (e: IOException) {
			Log.e(TAG, e.message, e)
			null
		}
	}

	/**
	 * The cache is valid when the stored time is later than now minus the interval. With a
	 * 10-minute interval, data stored 4 minutes ago is valid and data stored 11 minutes ago is
	 * not. A null timestamp becomes epoch 0, which is stale for any positive interval.
	 */
	private fun isCacheValid(cacheInterval: Long, cacheUnit: TimeUnit, timestamp: Long?): Boolean {
		val currentTimestamp = Calendar.getInstance().apply { timeInMillis = timestamp ?: 0L }
		val deadline = cacheUnit.toSeconds(cacheInterval)
		return getLimit(deadline.toInt()).before(currentTimestamp)
	}

	override suspend fun confirmCode(
		code: String,
		fcmToken: String,
		referrerId: String?
	): WalletAccountResult {
		// Non-numeric codes are rejected before any network call, because the code is sent as an
		// Int.
		if (code.isBlank() || code.toIntOrNull() == null) {
			throw ErrorMessage.Client.BadConfirmCode()
		}

		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId
			?: throw ErrorMessage.Client.NotAuthorized()

		// Each confirmation generates a new client key pair and sends its public half as PEM.
		val keyString = getKeyString(encryption.generateAndGetPublicKey())
		// An external id is fetched only when a referrer is given; otherwise null is sent.
		val externalId = when (referrerId.isNullOrBlank()) {
			true -> null
			else -> { externalIdManager.getExternalId("confirm") }
		}

		val confirmCodeResponse = networkService.confirmCode(
			sessionId,
			code.toInt(),
			keyString,
			userId,
			fcmToken,
			referrerId,
			externalId
		)

		// Runs only after the request returns, so the next confirmation gets a new id; if the
		// request throws, this line is skipped.
		externalIdManager.clearCachedId("confirm")

		val serverPublicKey = confirmCodeResponse.publicKey?.extractRSA()
		val serverKeyId = confirmCodeResponse.serverKeyId
		val accountResult = confirmCodeResponse.user?.toWalletAccount()
		// Only the first account is stored; a missing user or an empty account list stores null.
		val account = accountResult?.accounts?.firstOrNull()
		walletRepository.account = account
		walletRepository.serverPublicKeyRawString = serverPublicKey
		walletRepository.serverPublicKeyId = serverKeyId

		// An empty result is returned when the response has no user.
		return accountResult ?: WalletAccountResult()
	}

	override suspend fun getCashbackInfo(
		parameters: Map<String, String>,
		prevMonth: Int?,
		scenario: String?,
		collapsed: Boolean?,
		source: String?
	): CashbackInfo {
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId
			?: throw ErrorMessage.Client.NotAuthorized()
		val cashBackInfoResponse = networkService.getCashbackInfo(
			sessionId,
			userId,
			parameters,
			prevMonth,
			scenario,
			collapsed,
			source
		)
		return cashBackInfoResponse.toCashBackInfo()
	}

	override suspend fun getFaq(cacheInterval: Long, cacheUnit: TimeUnit): List<FaqItem> {
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId
			?: throw ErrorMessage.Client.NotAuthorized()

		// A cached FAQ is returned at once, and if it is stale a background refresh updates the
		// cache for later calls and only logs failures. Without a cached FAQ the call waits for
		// the network, and its errors propagate.
		walletRepository.lastReceivedFaq?.items?.let {
			val valid = isCacheValid(
				cacheInterval,
				cacheUnit,
				walletRepository.lastReceivedFaqTimestamp
			)
			if (valid.not()) {
				WalletScopes.io.launch {
					try {
						getFaqFromNetwork(sessionId, userId)
					} catch (e: Exception) {
						Log.e(TAG, e.message, e)
					}
				}
			}
			return it
		}

		return getFaqFromNetwork(sessionId, userId)
	}

	override suspend fun getOperation(id: Int, type: OperationType): OperationElement {
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId
			?: throw ErrorMessage.Client.NotAuthorized()
		return networkService.getOperation(sessionId, userId, id, type.itemName).toOperationElement()
	}

	override suspend fun getOperations(
		cursor: String?,
		type: OperationType?,
		partner: String?,
		datetimeStart: String?,
		datetimeFinish: String?,
		status: OperationElement.Status?
	): Operations {
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId
			?: throw ErrorMessage.Client.NotAuthorized()
		return networkService.getOperations(
			sessionId,
			userId,
			cursor,
			type?.itemName,
			partner,
			datetimeStart,
			datetimeFinish,
			status?.itemName
		).toOperations()
	}

	/**
	 * When the request fails, the last stored profile is returned, and the error is rethrown only
	 * if none is stored.
	 */
	override suspend fun getProfile(): Profile {
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
		return try {
			networkService.getProfile(sessionId, userId).toProfile().also {
				walletRepository.lastReceivedProfile = it
			}
		} catch (e: Exception) {
			walletRepository.lastReceivedProfile ?: throw e
		}
	}

	/**
	 * Uses the same fallback as getProfile, with the last stored details.
	 */
	override suspend fun getProfileDetails(): ProfileDetails {
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId ?: throw ErrorMessage.Client.NotAuthorized()
		return try {
			networkService.getProfileDetails(sessionId, userId).toProfileDetails().also {
				walletRepository.lastReceivedProfileDetails = it
			}
		} catch (e: Exception) {
			walletRepository.lastReceivedProfileDetails ?: throw e
		}
	}

	@SuppressLint("HardwareIds")
	override suspend fun getUserExperiments(
		phone: String,
		applicationVersion: String,
		deviceId: String?,
		loyaltyId: String,
		cacheInterval: Long,
		cacheUnit: TimeUnit
	): List<String> {

		// Experiments use the buyer id instead of the user id, and this method makes no session or
		// authorization check.
		val userId = walletRepository.buyerId
		// A null or blank device id falls back to the Android secure ID.
		val savedDeviceId = deviceId?.takeIf { it.isNotBlank() } ?: Settings.Secure.getString(
			contentResolver,
			Settings.Secure.ANDROID_ID
		)

		val experiments = walletRepository.lastReceivedExperiment?.let {
			it.toListExperiments()
		}

		// A missing or empty cache sends the call to the network and waits for it; a cached list
		// is returned at once, with a background refresh when stale.
		if (!experiments.isNullOrEmpty()) {
			val valid = isCacheValid(
				cacheInterval,
				cacheUnit,
				walletRepository.lastReceivedExperimentTimestamp
			)
			if (valid.not()) {
				WalletScopes.io.launch {
					getUserExperimentsFromNetwork(
						phone = phone,
						loyaltyId = loyaltyId,
						applicationVersion = applicationVersion,
						userId = userId,
						deviceId = savedDeviceId!!
					)
				}
			}
			return experiments
		}

		// A null network result becomes an empty list.
		return getUserExperimentsFromNetwork(
			phone = phone,
			loyaltyId = loyaltyId,
			applicationVersion = applicationVersion,
			userId = userId,
			deviceId = savedDeviceId!!
		) ?: emptyList()
	}

	/**
	 * Only NotAuthorized becomes false; any other exception from requireAuthorized propagates.
	 */
	override suspend fun isAuthorized(): Boolean {
		return try {
			requireAuthorized()
			true
		} catch (_: ErrorMessage.Client.NotAuthorized) {
			false
		}
	}

	@Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidKeySpecException::class)
	override fun isKeyExpired() = encryption.isKeyExpired()

	@SuppressLint("HardwareIds")
	override suspend fun login(
		userPhone: String,
		userBasePhone: String?,
		userName: String?,
		deviceInfo: DeviceInfo,
		loyaltyId: String?
	): Int {
		// Device info without an id gets the Android secure ID filled in.
		val info = if (deviceInfo.id != null) deviceInfo else {
			val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
			deviceInfo.copy(id = id)
		}
		// The stored user id is sent only when the phone matches the last authorized one. For
		// example, if phone A is stored and the login uses phone B, null is sent.
		val userId = walletRepository.userId
			.takeIf { walletRepository.authorizedPhone == userPhone }
		val newUserId = networkService.login(
			userPhone.stripExtra(),
			userBasePhone?.stripExtra(),
			userName,
			userId,
			info,
			loyaltyId
		)
		walletRepository.userId = newUserId
		walletRepository.authorizedPhone = userPhone
		return newUserId
	}

	/**
	 * The server logout runs on WalletScopes.io without being awaited. The local session,
	 * repository and OTP state are cleared at once, whatever that request returns.
	 */
	override suspend fun logout() {
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId
			?: throw ErrorMessage.Client.NotAuthorized()
		WalletScopes.io.launch {
			networkService.logout(sessionId.sessionToCookie, userId)
		}
		sessionManager.sessionId = null
		walletRepository.clear()
		otpInteractor.clear()
	}

	/**
	 * Checks the session, the user id and then the server public key, in that order; the first
	 * missing one decides the message.
	 */
	@Throws(ErrorMessage.Client.NotAuthorized::class)
	override suspend fun requireAuthorized() {
		if (sessionManager.sessionId == null) {
			throw ErrorMessage.Client.NotAuthorized()
		}
		if (walletRepository.userId == null) {
			throw ErrorMessage.Client.NotAuthorized("No user id")
		}
		if (walletRepository.serverPublicKey == null) {
			throw ErrorMessage.Client.NotAuthorized("No public key")
		}
	}

	/**
	 * Generates a new key pair and sends its PEM public key for the given device.
	 */
	override suspend fun updateClientPublicKey(deviceId: String) {
		val clientPublicKey = encryption.generateAndGetPublicKey()
		val stringWriter = StringWriter()
		JcaPEMWriter(stringWriter).use { pemWriter ->
			pemWriter.writeObject(clientPublicKey)
		}
		val keyString = stringWriter.toString()
		val sessionId = sessionManager.sessionId
			?: throw ErrorMessage.Client.NotAuthorized()
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.NotAuthorized("No user id")
		networkService.sendPublicKey(sessionId, userId, deviceId, keyString)
	}

	override suspend fun updateUserDevice(deviceId: String, fcmToken: String) {
		val userId = walletRepository.userId
			?: throw ErrorMessage.Client.Authorization()
		val sessionId = sessionManager.sessionId
			?: throw ErrorMessage.Client.NotAuthorized()
		networkService.updateUserDevice(sessionId, userId, deviceId, fcmToken)
	}
}
