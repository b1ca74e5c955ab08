// Stands in for SupportMapFragment of Huawei's map kit (com.huawei.hms.maps), which no registry here
// serves: a fragment that shows a plain surface where the map would be.
package com.huawei.hms.maps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.LTGRAY) }
}
