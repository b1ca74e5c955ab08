package ru.ralvodex.friendsclub.domain.entities.calsalio

val List<DraneVan>?.isBucketsOpen: Boolean
    get() {
        val bucketList = this
        // A null or empty list counts as closed.
        if (bucketList?.isNotEmpty() == true) {
            // Only the last bucket decides: open while its completeTime is null or empty.
            val isOpen = bucketList.last().completeTime.isNullOrEmpty()
            return isOpen
        }
        return false
    }


/**
 * Reads the first bucket, while isBucketsOpen reads the last.
 */
fun List<DraneVan>?.getShopId(): Long? {
    val id = this?.firstOrNull()?.shopId
    return id
}

fun List<DraneVan>?.getBucketId(): Long? {
    val id = this?.firstOrNull()?.id
    return id
}
