/*
 * Shows one tourist path on an osmdroid map. When the base fragment reports that the map is ready,
 * the Path from the arguments goes to the presenter, and the presenter calls back showPath and
 * showPlaces. showPath loads KML into the inherited kmlDocument and draws a line with start and
 * finish markers. showPlaces adds one marker for each place, and both methods refit the camera.
 */
package com.alsavo.tourism.view.path.detail

import android.os.Bundle
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BaseOsmMapFragment
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Place
import moxy.presenter.InjectPresenter
import org.osmdroid.bonuspack.kml.KmlFolder
import org.osmdroid.bonuspack.kml.KmlPlacemark
import org.osmdroid.views.MapView

class PathMapFragment : BaseOsmMapFragment(), PathMapFragmentView {
    companion object {
        const val TAG = "PathMapFragment"
        private const val ARG_PATH = "ARG_PATH"

        /**
         * The Path is stored as a Serializable under ARG_PATH, and the lazy pathArg reads it back
         * from there.
         */
        fun newInstance(path: Path) = PathMapFragment().apply {
            val args = Bundle()
            args.putSerializable(ARG_PATH, path)
            arguments = args
        }
    }

    @InjectPresenter
    lateinit var presenter: PathMapFragmentPresenter

    override val layoutId: Int = R.layout.fragment_path_osm_map

    private val pathArg: Path by lazy {
        arguments!!.getSerializable(ARG_PATH) as Path
    }

    override fun onMapReady(map: MapView) {
        super.onMapReady(map)
        presenter.loadPath(pathArg)
    }

    override fun showPath(path: Path) {
        // An existing local file is used first. Otherwise the path string is parsed as a KML URL,
        // and if both are missing nothing is parsed.
        if (path.file != null && path.file!!.exists()) {
            kmlDocument.parseKMLFile(path.file)
        } else {
            path.path?.let { kmlDocument.parseKMLUrl(it) }
        }
        // Only the first root item is used, and only if it is a folder. Only that folder's first
        // placemark is drawn, so any other KML layout leaves no line on the map.
        val folder = kmlDocument.mKmlRoot.mItems.getOrNull(0) as? KmlFolder
        val placemark = folder?.mItems?.getOrNull(0) as? KmlPlacemark
        placemark?.run {
            val waypoints = mGeometry.mCoordinates
            addPathPolyline(waypoints)
            addStartPathMarker(waypoints.firstOrNull())
            addFinishPathMarker(waypoints.lastOrNull())
        }
        updateCamera()
    }

    override fun showPlaces(places: MutableList<Place>) {
        places.forEach {
            addPlaceMarker(it)
        }
        updateCamera()
    }

}
