package ru.ralvodex.friendsclub.domain.entities.wallet

/**
 * Purchase = Покупка
 * Invoice = Счет
 * BankLink = Привязка карты
 * Refill = Пополнение
 * Refund = Возврат
 */
enum class OperationType {
    Purchase,
    Invoice,
    BankLink,
    Refill,
    Refund,

    /**
     * Outside the five operation kinds described above.
     */
    Unknown
}
