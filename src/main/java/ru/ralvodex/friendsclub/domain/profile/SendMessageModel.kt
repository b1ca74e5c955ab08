/*
 * Empty interface with no members, so it declares no operations.
 */
package ru.ralvodex.friendsclub.domain.profile

interface SendMessageModel
