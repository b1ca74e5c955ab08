/*
 * A holder class that has no members and cannot be instantiated.
 */
package ru.ralvodex.friendsclub.domain.entities;

public final class EntityUtils {
    private EntityUtils() {
        // prevent instantiation
    }
}
