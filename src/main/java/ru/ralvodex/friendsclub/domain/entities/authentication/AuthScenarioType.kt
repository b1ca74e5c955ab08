/*
 * Lists the four authentication flows: login, registration, password recovery and two-factor
 * authentication.
 */
package ru.ralvodex.friendsclub.domain.entities.authentication

enum class AuthScenarioType {
    Login,
    Registration,
    PasswordRecovery,
    TwoFactorAuth
}
