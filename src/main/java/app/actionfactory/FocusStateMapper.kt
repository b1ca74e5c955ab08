/*
 * Clears per-field feedback on an UpReadScreen page when focus changes, working as a Function1
 * over the page state. The FocusChanged given at construction names the field by its id. caseIndex
 * 0 clears error messages, and any other index clears text-field suggestions. Both paths rebuild
 * the page group by group and rewrite only fields whose id matches.
 */
package app.actionfactory

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen

class FocusStateMapper(
  focusChanged: ScreenAction.FocusChanged,
  val caseIndex: Int
) : Function1<Any, Any> {

  /**
   * This property has no initializer, so the init block must assign it. Inside init, the
   * right-hand side refers to the constructor parameter of the same name.
   */
  val focusChanged: ScreenAction.FocusChanged

  override fun invoke(it: Any): Any {
    when(caseIndex) {
      0 -> {
        val state = it as UpReadScreen.PageState
        return state.copy(
          groups = state.groups.mapValues { (_, group) ->
            group.copy(
              fields = group.fields.mapValues { (_, field) ->
                if (field.id == focusChanged.fieldId) {
                  // Every matching field in every group is changed, so a repeated id clears all of
                  // its copies. For a radio group, only the errors of the radios inside it are
                  // cleared.
                  when (field) {
                    is UpReadScreen.Field.DateField -> field.copy(errorMessage = null)
                    is UpReadScreen.Field.RadioGroupField -> field.copy(
                      fields = field.fields.map { radio -> radio.copy(errorMessage = null) }
                    )
                    is UpReadScreen.Field.TextField -> field.copy(errorMessage = null)
                    else -> field
                  }
                } else {
                  field
                }
              }
            )
          }
        )
      }

      else -> {
        val state = it as UpReadScreen.PageState
        return state.copy(
          groups = state.groups.mapValues { (_, group) ->
            group.copy(
              fields = group.fields.mapValues { (_, field) ->
                if (field.id == focusChanged.fieldId && field is UpReadScreen.Field.TextField) {
                  // Any other field kind with the matching id is left unchanged.
                  field.copy(suggestion = emptyList())
                } else {
                  field
                }
              }
            )
          }
        )
      }

    }
  }

  init {
    this.focusChanged = focusChanged
  }
}
