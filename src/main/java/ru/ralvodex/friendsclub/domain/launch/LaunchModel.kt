/*
 * Declares no members, so implementers take on no contract from it.
 */
package ru.ralvodex.friendsclub.domain.launch

interface LaunchModel {
}
