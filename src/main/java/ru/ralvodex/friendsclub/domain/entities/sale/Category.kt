package ru.ralvodex.friendsclub.domain.entities.sale

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

data class Category(
        val id: String = UUID.randomUUID().toString(),
        val name: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Category> {
        const val ALL_ID = "0fbf0ec1-4d5c-484f-95ca-2696d0e58caa"
        val ALL = Category(
                id = ALL_ID,
                name = "Все категории"
        )

        override fun createFromParcel(parcel: Parcel): Category = Category(parcel)

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    /**
     * A blank name also counts as the all-categories entry, including an empty name read from a
     * parcel.
     */
    val isAll = id == ALL_ID || name.isBlank()

    // Missing values fall back to a random id and an empty name
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: UUID.randomUUID().toString(),
            parcel.readString() ?: ""
    )

    /**
     * Two categories are equal when either their ids or their names match.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) || (other is Category && (other.name == name || other.id == id))
    }

    /**
     * Returns a constant, since categories equal by id or by name must always give equal hashes.
     */
    override fun hashCode(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, id then name, must match the read order in the Parcel constructor.
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0
}
