package ru.ralvodex.friendsclub.domain.authentication.login

/**
 * Declares no members.
 */
interface LoginModel {
}
