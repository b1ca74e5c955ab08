/*
 * With id 0, checks whether an EditText's id, turned into a string, is in selectedBoxesIds; with
 * any other id, appends the given string to that same list and returns Unit.
 */
package app.search.filter

import com.galnedex.wallet.domain.forms.EditText

class SelectedIdsCollector(
    @JvmField val selectedBoxesIds: ArrayList<String>,
    @JvmField val id: Int
) : (Any?) -> Any? {
    override fun invoke(domainValue: Any?): Any? {
        return when (id) {
            0 -> {
                (domainValue as EditText).let {
                    selectedBoxesIds.contains(it.id.toString())
                }
            }
            else -> {
                // No duplicate check is made: adding the same id twice stores it twice, and
                // contains stays true either way.
                selectedBoxesIds.add(domainValue as String)
                Unit
            }
        }
    }
}
