/*
 * An empty contract with no methods, which LaunchRepositoryImpl implements.
 */
package ru.ralvodex.friendsclub.repository.launch

interface LaunchRepository {

}
