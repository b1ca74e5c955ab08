// Part of the backend stand-in: the loyalty CRM (the app's SparApi, under spar/): accounts, SMS
// codes, sessions, profile, cards, bonus history, shops and partners. Errors come in its
// "odata.error" shape (BackendServer).
package backend

import backend.BackendState.Account
import backend.BackendState.Card
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime

class SparRoutes(private val state: BackendState) {

    val routes = Routes()

    private fun value(value: Any?) = Reply.json(mapOf("value" to value))

    private fun session(account: Account) = Reply.json(mapOf("SessionId" to state.openSession(account), "Id" to account.contactId))

    /** The pending code of [tokenOrPhone]: the token the client got, or the phone it was sent to. */
    private fun otp(tokenOrPhone: String, purpose: String): BackendState.Otp =
        state.otps[tokenOrPhone]?.takeIf { it.purpose == purpose }
            ?: state.otps.values.lastOrNull { it.purpose == purpose && state.normalizePhone(it.phone) == state.normalizePhone(tokenOrPhone) }
            ?: throw Refusal(404, "no code was requested")

    private fun account(body: JsonObject, sessionField: String = "SessionId", idField: String = "Id") =
        state.session(body.string(sessionField), body.string(idField))

    /** A refusal with the CRM's own error [code], which the app tells apart from others. */
    private fun refusal(status: Int, code: Int, message: String) = Refusal(status, message,
        Reply.json(mapOf("odata.error" to mapOf("code" to code, "message" to mapOf("lang" to "en", "value" to message))), status))

    /** Checks a code sent by SMS; a wrong one is refused with the CRM's "code does not match". */
    private fun checkCode(token: String, code: String, purpose: String): BackendState.Otp {
        val otp = state.otps[token]?.takeIf { it.purpose == purpose } ?: throw Refusal(404, "unknown token")
        if (otp.code != code.trim()) throw refusal(400, OTP_CODE_NOT_MATCH, "the code does not match")
        return state.checkOtp(token, code, purpose)
    }

    /** The secrets handed out by Identity/OdataValue, by the session id they were asked with. */
    private val secrets = java.util.concurrent.ConcurrentHashMap<String, String>()

    private fun newSecret(): String = (1..SECRET_LENGTH).map { SECRET_CHARS.random() }.joinToString("")

    /**
     * An SMS request carries the code derived from a secret this server handed out: the secret's
     * characters at the phone's fourth-last digit, today's day of month (Moscow), the phone's
     * third-last digit and the month.
     */
    private fun checkKode(phone: String, kode: String?) {
        val digits = phone.filter(Char::isDigit)
        if (digits.length < 4) throw Refusal(400, "wrong phone")
        val today = LocalDate.now(java.time.ZoneId.of("Europe/Moscow"))
        val indexes = listOf(digits[digits.length - 4].digitToInt(), today.dayOfMonth, digits[digits.length - 3].digitToInt(), today.monthValue)
        if (secrets.values.none { secret -> indexes.joinToString("") { secret[it].toString() } == kode }) {
            throw Refusal(400, "wrong kode")
        }
    }

    init {
        routes.post("Identity/AdvancedPhoneEmailLogin") { call, _ ->
            val body = call.json()
            val login = body.string("PhoneOrEmail").orEmpty()
            val account = state.accounts.firstOrNull { !it.deactivated && it.email.equals(login, ignoreCase = true) }
                ?: state.accountByPhone(login)
            if (account == null || account.password == null || account.password != body.string("Password")) {
                throw Refusal(400, "wrong login or password")
            }
            session(account)
        }
        routes.post("Identity/Logout") { call, _ ->
            val body = call.json()
            state.session(body.string("SessionId"), body.string("Id"))
            state.sessions.remove(body.string("SessionId"))
            Reply.json(emptyMap<String, Any>())
        }
        routes.get("Bonus/GetAllByContact") { call, _ ->
            val account = state.session(call.need("SessionId"), call.need("ContactId"))
            value(account.bonuses.sortedByDescending { it.date }.map {
                mapOf(
                    "Id" to it.id, "CreatedDate" to BackendState.format(it.date), "ActualStart" to BackendState.format(it.date),
                    // the app reads Debet as the bonuses credited and Credit as those spent, each only when there are some,
                    // and as plain numbers ("12.5", "10")
                    "Debet" to it.credit.takeIf { v -> v > 0 }?.let(::plain), "Credit" to it.debit.takeIf { v -> v > 0 }?.let(::plain),
                    "ChequeId" to it.chequeId,
                    "CampaignName" to it.reason, "PartnerId" to state.list("partners").first().string("id")
                )
            })
        }
        routes.get("OrgUnit/GetAll") { call, _ ->
            val partners = state.list("partners").associate { it.string("id") to it.string("name") }
            // every shop of the seed is active: IsActive=0 asks for the inactive ones
            val shops = if (call.query("IsActive") == "0") emptyList() else state.shops
            value(shops.map {
                mapOf(
                    "Id" to it.id, "IsActive" to true, "FullName" to it.name, "PartnerName" to partners[it.partnerId],
                    "PartnerId" to it.partnerId, "Description" to it.name, "Address" to it.address, "Phone" to it.phone,
                    "Latitude" to it.lat, "Longitude" to it.lon, "OpeningTimeCode" to it.opens, "ClosingTimeCode" to it.closes,
                    "CityName" to it.city
                )
            })
        }
        routes.get("Partner/GetAll") { call, _ ->
            val partners = if (call.query("IsActive") == "0") emptyList() else state.list("partners")
            value(partners.map { mapOf("Id" to it.string("id"), "Name" to it.string("name")) })
        }
        routes.get("Contact/Get") { call, _ ->
            val account = state.session(call.need("SessionId"), call.need("Id"))
            val level = state.levelOf(account)
            Reply.json(mapOf(
                "Id" to account.contactId, "FirstName" to account.firstName, "LastName" to account.lastName,
                "BirthDate" to account.birthDate?.let { BackendState.format(it.atStartOfDay()) }, "GenderCode" to account.gender,
                "MobilePhone" to account.phone, "EmailAddress" to account.email, "ActiveBalance" to money(account.balance),
                "LevelName" to level.string("name"), "LevelExternalId" to level.string("id"), "AllowEReciept" to account.allowEReceipt
            ))
        }
        routes.post("Contact/Update") { call, _ ->
            val body = call.json()
            val entity = body.obj("Entity") ?: throw Refusal(400, "no Entity")
            val account = state.session(body.string("SessionId"), entity.string("Id"))
            account.lastName = entity.string("LastName")
            account.firstName = entity.string("FirstName")
            account.gender = entity.get("GenderCode")?.takeUnless { it.isJsonNull }?.asInt
            account.birthDate = entity.string("BirthDate")?.let { LocalDate.parse(it.take(10)) }
            account.email = entity.string("EmailAddress")
            account.allowEReceipt = entity.get("AllowEReciept")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
            value(account.contactId)
        }
        routes.post("Identity/AdvancedRequestSMSLogin") { call, _ ->
            val phone = call.json().string("Phone") ?: throw Refusal(400, "no Phone")
            checkKode(phone, call.json().string("kode"))
            state.accountByPhone(phone) ?: throw Refusal(404, "phone is not registered")
            value(state.issueOtp(phone, LOGIN).token)
        }
        routes.post("Identity/RequestMobilePhoneVerification") { call, _ ->
            val body = call.json()
            val token = body.string("token") ?: throw Refusal(400, "no token")
            value(state.resendOtp(token).token)
        }
        routes.post("Contact/BindCard") { call, _ ->
            val body = call.json()
            val account = account(body)
            val number = body.string("CardNumber")?.filter(Char::isDigit).orEmpty()
            if (number.length < 8) throw Refusal(400, "wrong card number")
            val owner = state.accountByCard(number)
            if (owner != null && owner !== account) throw Refusal(409, "the card belongs to another member")
            // a bound plastic card goes before a virtual one: the card that the app shows is the first
            val card = account.cards.firstOrNull { it.number == number }
                ?: Card(state.nextId("K"), number, false).also { account.cards.add(0, it) }
            value(card.id)
        }
        routes.get("Identity/OdataValue") { call, _ ->
            // the secret of this session, from which the app derives the code ("kode") that its
            // SMS requests carry
            value(secrets.getOrPut(call.query("sessionId").orEmpty()) { newSecret() })
        }
        routes.post("Identity/RequestAdvancedPhoneEmailRegistration") { call, _ ->
            val phone = call.json().string("mobilePhone") ?: throw Refusal(400, "no mobilePhone")
            checkKode(phone, call.json().string("kode"))
            if (state.normalizePhone(phone).length != 11) throw Refusal(400, "wrong phone")
            if (state.accountByPhone(phone) != null) throw refusal(409, PHONE_ALREADY_REGISTERED, "phone is already registered")
            value(state.issueOtp(phone, REGISTRATION).token)
        }
        routes.post("Identity/CheckSmsForRegistration") { call, _ ->
            val body = call.json()
            val otp = checkCode(body.string("token").orEmpty(), body.string("code").orEmpty(), REGISTRATION)
            value(otp.token)
        }
        routes.post("Identity/AdvancedConfirmSMSLogin") { call, _ ->
            val body = call.json()
            val otp = otp(body.string("Token").orEmpty(), LOGIN)
            checkCode(otp.token, body.string("TemporaryPassword").orEmpty(), LOGIN)
            state.otps.remove(otp.token)
            val account = state.accountByPhone(otp.phone) ?: throw Refusal(404, "phone is not registered")
            Reply.json(mapOf("SessionId" to state.openSession(account), "Id" to account.contactId, "Type" to 1))
        }
        routes.post("Identity/AdvancedPhoneEmailRegister") { call, _ ->
            val body = call.json()
            val otp = state.otps[body.string("token")]?.takeIf { it.purpose == REGISTRATION && it.confirmed }
                ?: throw Refusal(400, "the phone is not confirmed")
            val password = body.string("password").orEmpty()
            if (password.length < 6) throw Refusal(400, "the password is too short")
            state.otps.remove(otp.token)
            session(state.register(otp.phone, password))
        }
        routes.post("Contact/BlockCard") { call, _ ->
            val body = call.json()
            val account = account(body, idField = "id")
            val card = account.cards.firstOrNull { it.id == body.string("CardId") } ?: throw Refusal(404, "no such card")
            card.status = "Blocked"
            value(card.id)
        }
        routes.post("User/ChangePassword") { call, _ ->
            val body = call.json()
            val otp = state.otps[body.string("Token")]?.takeIf { it.purpose == RECOVERY && it.confirmed }
                ?: throw Refusal(400, "the code is not confirmed")
            val password = body.string("Password").orEmpty()
            if (password.length < 6) throw Refusal(400, "the password is too short")
            val account = state.accountByPhone(otp.phone) ?: throw Refusal(404, "no such member")
            account.password = password
            state.otps.remove(otp.token)
            session(account)
        }
        routes.post("User/RequestPasswordChange") { call, _ ->
            val login = call.json().string("PhoneOrEmail").orEmpty()
            val account = state.accounts.firstOrNull { !it.deactivated && it.email.equals(login, ignoreCase = true) }
                ?: state.accountByPhone(login) ?: throw Refusal(404, "no such member")
            value(state.issueOtp(account.phone, RECOVERY).token)
        }
        routes.post("User/ReactivatePasswordChangeRequest") { call, _ ->
            value(state.resendOtp(call.json().string("Token").orEmpty()).token)
        }
        routes.post("User/ValidateTempPassword") { call, _ ->
            val body = call.json()
            val otp = otp(body.string("Token").orEmpty(), RECOVERY)
            value(checkCode(otp.token, body.string("TemporaryPassword").orEmpty(), RECOVERY).token)
        }
        routes.post("Contact/BindExtendedAttribute") { call, _ ->
            val body = call.json()
            val account = account(body, idField = "id")
            val attribute = body.obj("ExtendedAttribute") ?: throw Refusal(400, "no ExtendedAttribute")
            val key = attribute.string("Key") ?: throw Refusal(400, "no Key")
            account.attributes[key] = attribute.string("DateTime") ?: BackendState.format(LocalDateTime.now())
            value(key)
        }
    }

    companion object {
        const val LOGIN = "login"
        const val REGISTRATION = "registration"
        const val RECOVERY = "recovery"

        /** The CRM's error codes that the app's SparErrorConverter tells apart. */
        const val PHONE_ALREADY_REGISTERED = 100966
        const val OTP_CODE_NOT_MATCH = 101022

        /** The app reads the secret's characters at indexes up to 31 (the day of the month). */
        const val SECRET_LENGTH = 32
        const val SECRET_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        fun money(value: Double): String = String.format(java.util.Locale.ROOT, "%.2f", value)

        /** A bonus amount as the CRM writes it: no trailing zeros. */
        fun plain(value: Double): String = java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
    }
}
