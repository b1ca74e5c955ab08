/*
 * Holds one promotion's data as a Parcelable value that also acts as an ISale: isSet, set, isSale
 * and sale mark it as a plain sale whose sale is itself. These four flags and the formatted date
 * are left out of the parcel and are set again each time an instance is built. Sorting uses
 * priority, then start date, then id.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

@Parcelize
data class Sale(
    val id: String,
    val imgUrl: String? = null,
    val startDate: LocalDate = LocalDate.MIN,
    val endDate: LocalDate = LocalDate.MIN,
    val title: String = "",
    val description: String = "",
    val rules: String? = null,
    val partners: String? = null,
    val type: Type? = null,
    val detailsImageUrl: String? = null,
    override val priority: Long = 0,
    val isFavourite: Boolean = false,
    val categories: List<Category> = emptyList(),
    val actionType: ActionTypes = ActionTypes.Default,
    val action: String? = null,
    val buttonName: String? = null,
    val isPersonal : Boolean = false,
    val showBySetOnly : Boolean = false,
    val attention : String? = null
) : ISale, Parcelable {

    @IgnoredOnParcel
    override val isSet: Boolean = false
    @IgnoredOnParcel
    override val set: SalesSet? = null

    @IgnoredOnParcel
    override val isSale: Boolean = true
    @IgnoredOnParcel
    override val sale: Sale = this

    // Higher priority first, then earlier start date, then id
    override fun compareTo(other: ISale): Int {
        // compareByDescending puts higher priority first: with priority 5 against 3, the result is
        // negative, so this sale sorts first.
        var compare = compareByDescending<ISale> { it.priority }.compare(this, other)
        // The tie-breakers read other.sale, so when other is not a sale, only priority decides,
        // even on a tie.
        if (!other.isSale) {
            return compare
        }
        if (compare == 0) {
            // On equal priority, the earlier start date sorts first.
            compare = startDate.compareTo(other.sale!!.startDate)
        }
        if (compare == 0) {
            return id.compareTo(other.sale!!.id)
        }
        return compare
    }

    @IgnoredOnParcel
    val date = getDateString()
    /**
     * Only checks the id, so INVALID also passes because its id is not blank.
     */
    fun isValid() = id.isNotBlank()

    private fun getDateString() : String {
        val formatter = DateTimeFormatter.ofPattern("dd MMMM").withLocale(Locale("ru"))
        return startDate.format(formatter) + " - " + endDate.format(formatter)
    }

    enum class Type {
        Discount,
        Bonus,
        Hybrid,
        InsidePartner,
        OutsidePartner,
        Featured,
        Present,
        ActionBonus,
        Delivery
    }

    enum class ActionTypes {
        Default,
        Internal,
        External
    }

    companion object {
        private const val INVALID_ID = "72306d1d-2490-48b0-8575-87ace4db7e11"
        /**
         * A marker instance with the fixed id and every other field at its default.
         */
        val INVALID = Sale(id = INVALID_ID)
    }
}
