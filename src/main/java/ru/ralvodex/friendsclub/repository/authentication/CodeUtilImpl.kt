package ru.ralvodex.friendsclub.repository.authentication

import javax.inject.Inject

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

class CodeUtilImpl @Inject constructor() : CodeUtil{

    fun generateCode(phone: String, secret: String): String{
        // Код собирается из символов секрета по индексам: первая из последних 4 цифр телефона,
        // текущий день месяца, вторая из последних 4 цифр телефона и номер месяца (по московскому времени).

        if (secret.isEmpty()) throw IllegalAccessException("Secret code is empty")

        // The last four characters must be digits. For phone 79991234567 the digits are 4567, so
        // on 9 March the indexes are 4, 9, 5, 3. The day index can reach 31, so the secret needs
        // at least 32 characters.
        val last4Digits = phone.substring(phone.length - 4, phone.length).map { it.toString() }
        // Moscow time is used, so the code changes at Moscow midnight whatever the device zone.
        val zoneIdMsk = ZoneId.of("Europe/Moscow")
        val currentDate = LocalDate.now(zoneIdMsk)
        val indexes = IntArray(4)
        indexes[0] = last4Digits[0].toInt()
        indexes[1] = currentDate.dayOfMonth
        indexes[2] = last4Digits[1].toInt()
        indexes[3] = currentDate.monthValue
        val indexedCode = secret.map { it.toString() }

        return StringBuilder()
                .apply {
                    indexes.forEach {index ->
                        this.append(indexedCode[index])
                    }
                }
                .toString()
    }
}
