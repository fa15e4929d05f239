/*
 * Shows a single Place on an osmdroid map. The place travels in the fragment arguments and is
 * passed to the presenter once the map is ready. It comes back through showPlace, which adds a
 * marker and centers the camera on it.
 */
package com.alsavo.tourism.view.place.detail

import android.os.Bundle
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BaseOsmMapFragment
import com.alsavo.tourism.data.entities.Place
import moxy.presenter.InjectPresenter
import org.osmdroid.views.MapView

class PlaceMapFragment : BaseOsmMapFragment(), PlaceMapFragmentView {
    companion object {
        const val TAG = "PlaceMapFragment"
        private const val ARG_PLACE = "ARG_PLACE"

        fun newInstance(place: Place) = PlaceMapFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_PLACE, place) }
        }
    }

    @InjectPresenter
    lateinit var presenter: PlaceMapFragmentPresenter

    override val layoutId: Int = R.layout.fragment_path_osm_map

    /**
     * This is read on first use. The arguments must hold a Place under ARG_PLACE, as newInstance
     * sets; otherwise the !! or the cast throws.
     */
    private val placeArg: Place by lazy { arguments!!.getSerializable(ARG_PLACE) as Place }

    /**
     * The place is only loaded once the map exists, so the marker and camera calls in showPlace
     * have a map to act on.
     */
    override fun onMapReady(map: MapView) {
        super.onMapReady(map)
        presenter.load(placeArg)
    }

    override fun showPlace(place: Place) {
        addPlaceMarker(place)
        centerCamera(place._toGeoPoint())
    }
}
