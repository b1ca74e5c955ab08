/*
 * Empty marker type, which callers cast to SignatureHelperImpl for hashes.
 */
package ru.ralvodex.friendsclub.repository.authentication

interface SignatureHelper {
}
