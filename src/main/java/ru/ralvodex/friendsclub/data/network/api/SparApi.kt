/*
 * Declares the Retrofit endpoints of the account service: password and SMS login, logout, phone
 * registration with SMS confirmation, password recovery by temporary SMS password, profile read
 * and update, card binding and blocking, bonus history, shops and partners. Calls that change
 * state are POSTs that put everything they need in a request model sent as the body. Read calls
 * are GETs that carry the session id as a query parameter. Each call returns a Single that emits
 * the converted response or an error. Registration, SMS login and password recovery each span
 * separate request, resend and confirmation calls, and this interface does not enforce any order
 * among them.
 */
package ru.ralvodex.friendsclub.data.network.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.ralvodex.friendsclub.data.network.models.authentification.LoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.LoginResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.NewPasswordRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.NewPasswordResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoveryConfirmationBySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoveryConfirmationBySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoverySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoverySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneLoginResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneRegistrationRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneRegistrationResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.ResendPasswordRecoverySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.ResendPasswordRecoverySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.ResendPhoneConfirmSmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.ResendPhoneConfirmSmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendConfirmSmsLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendConfirmSmsLoginResponse
import ru.ralvodex.friendsclub.data.network.models.authentification.SendPhoneConfirmationBySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendPhoneConfirmationBySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendRegistrationPasswordRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendRegistrationPasswordResponseNM
import ru.ralvodex.friendsclub.data.network.models.history.BonusesHistoryResponseNM
import ru.ralvodex.friendsclub.data.network.models.partners.AllPartnersResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.AttachCardRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.AttachCardResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.BlockCardRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.BlockCardResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.GetProfileResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.SendTimeRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.SendTimeResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.UpdateProfileRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.UpdateProfileResponseNM
import ru.ralvodex.friendsclub.data.network.models.shops.AllShopsResponseNM

interface SparApi {

    /**
     * Credentials travel in the POST body, not in the URL, so they stay out of the query string.
     */
    @POST("Identity/AdvancedPhoneEmailLogin")
    fun login(@Body request: LoginRequestNM): Single<LoginResponseNM>

    /**
     * The response is typed as Any, so callers get no typed fields from it and can rely only on
     * success or failure.
     */
    @POST("Identity/Logout")
    fun logout(@Body request: LogoutRequestNM): Single<Any>

    /**
     * Query keys are sent with exactly the casing written here. The userId argument goes out under
     * the ContactId key.
     */
    @GET("Bonus/GetAllByContact")
    fun getBonusesHistory(
        @Query("SessionId") sessionId: String,
        @Query("ContactId") userId: String
    ): Single<BonusesHistoryResponseNM>

    /**
     * Callers that omit isActive send IsActive=1. The session key here is the lowercase sessionId,
     * unlike in getBonusesHistory, getAllPartners and getProfile.
     */
    @GET("OrgUnit/GetAll")
    fun getAllShops(
        @Query("sessionId") sessionId: String,
        @Query("IsActive") isActive: Int = 1
    ): Single<AllShopsResponseNM>

    /**
     * isActive has no default here, so every caller must pass it explicitly.
     */
    @GET("Partner/GetAll")
    fun getAllPartners(
        @Query("SessionId") sessionId: String,
        @Query("IsActive") isActive: Int
    ): Single<AllPartnersResponseNM>

    /**
     * The userId argument is sent under the Id key.
     */
    @GET("Contact/Get")
    fun getProfile(
        @Query("SessionId") sessionId: String,
        @Query("Id") userId: String
    ): Single<GetProfileResponseNM>

    @POST("Contact/Update")
    fun updateProfile(@Body request: UpdateProfileRequestNM): Single<UpdateProfileResponseNM>

    /**
     * SMS login is split between this request call and sendConfirmSmsLogin; the method names
     * differ from the endpoint names, so trace server behaviour by path.
     */
    @POST("Identity/AdvancedRequestSMSLogin")
    fun requestPhoneLoginBySms(@Body request: PhoneLoginRequestNM): Single<PhoneLoginResponseNM>

    /**
     * This resend call for phone verification is separate from the resend used in password
     * recovery below.
     */
    @POST("Identity/RequestMobilePhoneVerification")
    fun resendPhoneConfirmSms(@Body request: ResendPhoneConfirmSmsRequestNM): Single<ResendPhoneConfirmSmsResponseNM>

    @POST("Contact/BindCard")
    fun attachCard(@Body request: AttachCardRequestNM): Single<AttachCardResponseNM>

    @POST("Identity/RequestAdvancedPhoneEmailRegistration")
    fun requestPhoneRegistration(@Body request: PhoneRegistrationRequestNM): Single<PhoneRegistrationResponseNM>

    /**
     * This GET sends only a session id, yet it reuses PhoneRegistrationResponseNM as its response
     * type. Its reply is therefore parsed exactly like that of requestPhoneRegistration.
     */
    @GET("Identity/OdataValue")
    fun requestOdata(@Query("sessionId") sessionId: String): Single<PhoneRegistrationResponseNM>

    /**
     * This confirmation step of phone registration posts to the CheckSmsForRegistration path.
     */
    @POST("Identity/CheckSmsForRegistration")
    fun sendPhoneConfirmationBySms(@Body request: SendPhoneConfirmationBySmsRequestNM): Single<SendPhoneConfirmationBySmsResponseNM>

    @POST("Identity/AdvancedConfirmSMSLogin")
    fun sendConfirmSmsLogin(@Body request: SendConfirmSmsLoginRequestNM): Single<SendConfirmSmsLoginResponse>

    /**
     * Despite its name, this call posts to the registration endpoint itself, not to a password
     * endpoint.
     */
    @POST("Identity/AdvancedPhoneEmailRegister")
    fun sendRegistrationPassword(@Body request: SendRegistrationPasswordRequestNM): Single<SendRegistrationPasswordResponseNM>

    @POST("Contact/BlockCard")
    fun blockCard(@Body request: BlockCardRequestNM): Single<BlockCardResponseNM>

    /**
     * This call posts to the User controller rather than Identity, like the three recovery calls
     * below.
     */
    @POST("User/ChangePassword")
    fun sendNewPassword(@Body request: NewPasswordRequestNM): Single<NewPasswordResponseNM>

    /**
     * Recovery runs as three calls: this request, the resend through
     * resendRequestPasswordRecoverySms, and the temporary-password check through
     * sendPasswordRecoveryConfirmationBySms.
     */
    @POST("User/RequestPasswordChange")
    fun requestPasswordRecoverySms(@Body request: PasswordRecoverySmsRequestNM): Single<PasswordRecoverySmsResponseNM>

    @POST("User/ReactivatePasswordChangeRequest")
    fun resendRequestPasswordRecoverySms(@Body request: ResendPasswordRecoverySmsRequestNM): Single<ResendPasswordRecoverySmsResponseNM>

    @POST("User/ValidateTempPassword")
    fun sendPasswordRecoveryConfirmationBySms(@Body request: PasswordRecoveryConfirmationBySmsRequestNM): Single<PasswordRecoveryConfirmationBySmsResponseNM>

    /**
     * The name sendTime differs from the BindExtendedAttribute path, so search by path when
     * tracing this call on the server.
     */
    @POST("Contact/BindExtendedAttribute")
    fun sendTime(@Body request: SendTimeRequestNM): Single<SendTimeResponseNM>
}
