package ru.ralvodex.friendsclub.repository.usermajority

import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajorityPersistence

/**
 * Created through its generated factory with the persistence taken from the injection scope.
 */
class UserMajorityRepositoryImpl @Inject constructor(
    val userMajorityPersistence: UserMajorityPersistence
) : UserMajorityRepository
