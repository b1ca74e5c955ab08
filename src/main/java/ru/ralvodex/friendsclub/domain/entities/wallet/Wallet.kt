/*
 * Holds one wallet account with its balance and currency as strings, linked banks, an optional
 * form and a status parsed from a server name.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class Wallet(
    val id: Int,
    val isNeedBalance: Boolean,
    val balance: String,
    val currency: String,
    val status: Status = Status.Undefined,
    val banks: List<Bank>, //банки привязанные к аккаунту.
    val form: FormAccount? = null
){
    enum class Status(val statusName: String) {
        Undefined("undefined"),
        Active("prepared"),
        Blocked("blocked"),
        Closed("closed");

        companion object {
            /**
             * Any unmatched name falls back to Undefined; for example, "prepared" gives Active.
             */
            fun getByName(statusName: String): Status {
                return values().firstOrNull {
                    it.statusName == statusName
                } ?: Undefined
            }
        }
    }
}
