package ru.ralvodex.friendsclub.repository.authentication

import io.reactivex.Completable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.repository.launch.LaunchRepository
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository

class AuthenticationRepositoryImpl @Inject constructor(
        val api: SparApiGate,
        val tempTokenPersistence: TempTokenPersistence,
        val sessionPersistence: SessionPersistence,
        val phonePersistence: AuthenticationPhonePersistence,
        val signatureHelper: SignatureHelper,
        val launchRepository: LaunchRepository,
        val middlewareRepository: MiddlewareRepository,
        val pushsettingRepository: PushsettingRepository,
        val accountPersistence: AccountPersistence,
        val codeUtil: CodeUtil,
        val schedulers: AppSchedulers
) : AuthenticationRepository {

    /**
     * The steps run in this order: fetch a secret, derive the code from it and the phone, then
     * send the phone, code and app hashes. The temporary token is stored before the phone is
     * saved, so verifyCode can read it.
     */
    fun requestCode(phone: String): Completable =
            api.anyState { api -> api.getSecret() }
                    .map { response -> (codeUtil as CodeUtilImpl).generateCode(phone, response.secret) }
                    .flatMap { code ->
                        api.anyState { api ->
                            api.requestCode(phone, code, (signatureHelper as SignatureHelperImpl).getAppHashes())
                        }
                    }
                    .doOnSuccess { result ->
                        (tempTokenPersistence as TempTokenPersistenceImpl).token = result.token
                    }
                    .flatMapCompletable { result ->
                        phonePersistence.putPhoneRx(result.phone)
                    }


    fun verifyCode(code: String): Completable {
        // With no stored token, an empty string is sent in its place.
        val token = (tempTokenPersistence as TempTokenPersistenceImpl).token ?: ""
        return api.anyState { api -> api.verifyCode(token, code) }
                .doOnSuccess { result ->
                    (tempTokenPersistence as TempTokenPersistenceImpl).token = result.token
                }
                .ignoreElement()
    }


    fun login(password: String): Completable {
        val token = (tempTokenPersistence as TempTokenPersistenceImpl).token ?: ""
        return api.anyState { api -> api.login(password, token) }
                .map { response -> response.session }
                .doOnSuccess { session -> sessionPersistence.putSession(session) }
                .flatMapCompletable { launchRepository.launch() }
    }

}
