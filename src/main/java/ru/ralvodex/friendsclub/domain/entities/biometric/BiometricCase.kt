package ru.ralvodex.friendsclub.domain.entities.biometric

/**
 * Operation carried by every BiometricResult, so callers can tell flows apart.
 */
enum class BiometricCase {
    SWITCH_OFF, // Отключить биометрию
    SWITCH_ON, // Включить
    CHANGE, // Изменить
    CHECK, // Проверка на биометрию
    RESTORE, // Восстановление
    UNDEFINED // Неопределен
}
