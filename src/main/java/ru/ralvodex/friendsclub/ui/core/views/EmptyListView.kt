/*
 * A placeholder for empty lists that inflates an image and a title and fills them from
 * EmptyListView XML attributes.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ViewEmptyListBinding

class EmptyListView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        val binding = ViewEmptyListBinding.inflate(LayoutInflater.from(this.context), this)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EmptyListView, 0, 0)
        // index 0: image, index 1: title
        val imageId = attributes.getResourceId(0, -1)
        if (imageId != -1) binding.emptyImage.setImageResource(imageId)
        // A missing title attribute sets the title text to null.
        binding.emptyTitle.text = attributes.getString(1)
        attributes.recycle()
    }

}
