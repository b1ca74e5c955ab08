/*
 * Two gender values, Male and Female, with no stored data.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

enum class Gender {
    Male,
    Female;
}
