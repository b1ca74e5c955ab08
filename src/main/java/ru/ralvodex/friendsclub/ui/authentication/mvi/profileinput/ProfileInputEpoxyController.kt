/*
 * Builds the profile form as an Epoxy list: two checked name inputs, a birthday picker and a
 * gender picker, separated by blank spacers. Every widget listener pushes an (index, value) pair
 * into one PublishRelay. The public change streams filter that relay by index back into typed
 * observables. The list is rebuilt from each EpoxyListState passed to setData.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import android.text.InputType

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import org.threeten.bp.LocalDate

import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.authentication.mvi.R
import ru.ralvodex.friendsclub.ui.core.items.blankSpaceModelView
import ru.ralvodex.friendsclub.ui.core.items.datePickerView
import ru.ralvodex.friendsclub.ui.core.items.genderPickerView
import ru.ralvodex.friendsclub.ui.core.items.inputCheckedView
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

class ProfileInputEpoxyController: TypedEpoxyController<ProfileInputScreen.EpoxyListState>(){

  /**
   * Index 0 is first name, 1 is second name, 2 is birthday and 3 is gender; as a PublishRelay it
   * does not replay, so subscribers see only events emitted after they subscribe.
   */
  val eventRelay = PublishRelay.create<Pair<Int, Any>>()

  override fun buildModels(data: ProfileInputScreen.EpoxyListState){
    inputCheckedView {
            // The string ids stay fixed across rebuilds, so Epoxy can match each model to its
            // previous one instead of recreating it.
            id("first_name_input")
          hintRes(R.string.first_name_input_hint)
          initialText(data.firstNameParams.name)
          // The pattern accepts one or more Cyrillic or Latin letters, digits, whitespace or
          // hyphens: "Anna-Maria" matches, while "O'Neil" and an empty string do not.
          checkText("^[а-яА-ЯёЁa-zA-Z0-9\\s\\-]+$")
          error(data.firstNameParams.errorText)
          inputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
          textInputListener { eventRelay.accept(Pair(0, it)) }

    }

    blankSpaceModelView {
            id("name_space")
          heightResId(R.dimen.affording_space_height_24)
    }

    inputCheckedView {
            id("second_name_input")
          hintRes(R.string.second_name_input_hint)
          initialText(data.secondNameParams.name)
          checkText("^[а-яА-ЯёЁa-zA-Z0-9\\s\\-]+$")
          error(data.secondNameParams.errorText)
          inputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
          textInputListener { eventRelay.accept(Pair(1, it)) }

    }

    blankSpaceModelView {
            id("birthday_space")
          heightResId(R.dimen.affording_space_height_24)
    }

    datePickerView {
            id("birthday_picker")
          hintRes(R.string.birthday_input_hint)
          initialDate(data.birthday)
          defaultDate(Profile.DEFAULT_BIRTHDAY)
          editable(data.birthdayIsEditable)
          dateChangeListener { eventRelay.accept(Pair(2, it)) }
    }

    blankSpaceModelView {
            id("gender_space")
          heightResId(R.dimen.affording_space_height_24)
    }

     genderPickerView {
        id("gender_picker")
        hintRes(R.string.gender_input_hint)
        initialGender(data.gender)
        genderChangeListener { eventRelay.accept(Pair(3, it)) }
    }
  }

  /**
   * These indices must match the ones the listeners in buildModels push, or a stream would receive
   * another field's values.
   */
  fun firstNameChanges(): Observable<String> = eventRelay.filterMapByIndex(0)

  fun secondNameChanges(): Observable<String> = eventRelay.filterMapByIndex(1)

  fun birthDateChanged(): Observable<LocalDate> = eventRelay.filterMapByIndex(2)

  fun genderChanges(): Observable<Gender> = eventRelay.filterMapByIndex(3)
}
