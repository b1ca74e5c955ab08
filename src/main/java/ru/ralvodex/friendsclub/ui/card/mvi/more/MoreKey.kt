/*
 * Screen key with no data that opens a MoreController and parcels as a single int, 1.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class MoreKey : ScreenKey() {

    companion object CREATOR : Parcelable.Creator<MoreKey> {
        override fun createFromParcel(parcel: Parcel): MoreKey {
            // Reads and drops the int that writeToParcel wrote, so the parcel position stays
            // aligned.
            parcel.readInt()
            return MoreKey()
        }

        override fun newArray(size: Int): Array<MoreKey?> {
            return arrayOfNulls(size)
        }
    }

    override fun createController(): Controller {
        return MoreController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
