/*
 * Shows a story preview tile that loads a background image with Picasso and marks unseen stories
 * with a border drawable. Its caption is visible only when a valid text color was given. The
 * constructor inflates the layout, checks for the image, border and title children, and keeps them
 * in a binding that every setter uses.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.StoryPreviewModelBinding
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class StoryPreviewModelView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

  val binding: StoryPreviewModelBinding

  init {
    LayoutInflater.from(context).inflate(2131558895, this, true)
    val image = ViewBindings.findChildViewById<ImageView>(this, 2131362026)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362026))
    val border = ViewBindings.findChildViewById<FrameLayout>(this, 2131363833)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363833))
    val title = ViewBindings.findChildViewById<TextView>(this, 2131363957)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363957))
    binding = StoryPreviewModelBinding(this, image, border, title)
  }

  @ModelProp
  fun setBackgroundUrl(backgroundUrl: String?) {
    val creator = Picasso.get()
      .load(backgroundUrl?.nullIfBlank())
      .transform(ResizeTransformation())
      .placeholder(2131231145)
      .error(2131231145)
    creator.into(binding.image)
  }

  @ModelProp
  fun setIsShownStory(isShown: Boolean) {
    // A shown story clears the border background, and an unseen one gets the border drawable.
    when (isShown) {
      true -> binding.border.background = null
      false -> binding.border.setBackgroundResource(2131231185)
    }
  }

  @ModelProp
  fun setTextColor(colorString: String?) {
    try {
      // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Null or an unparsable
      // string throws, and the catch then hides the title, so the caption appears only when its
      // color parses.
      val color = Color.parseColor(colorString)
      binding.title.setTextColor(color)
      binding.title.visibility = View.VISIBLE
    } catch (ex: Exception) {
      binding.title.visibility = View.GONE
    }
  }

  @TextProp
  fun setText(text: CharSequence?) {
    binding.title.text = text
  }

  @CallbackProp
  fun setClickStory(clickListener: View.OnClickListener?) {
    // The listener covers the whole tile, and null removes it.
    setOnClickListener(clickListener)
  }
}
