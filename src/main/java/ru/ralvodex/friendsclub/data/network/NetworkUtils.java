/*
 * A class with only a private constructor and no other members, so code outside it cannot create
 * an instance.
 */
package ru.ralvodex.friendsclub.data.network;

public final class NetworkUtils {
    private NetworkUtils() {
    }
}
