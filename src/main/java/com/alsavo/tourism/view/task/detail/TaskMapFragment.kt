/*
 * Draws a task on an osmdroid map. Once the map is ready, the fragment passes the task from its
 * arguments to the presenter. The presenter then calls showPath, showPlaces and showTask. Each of
 * these adds overlays through base-class helpers and then calls updateCamera, so the view is
 * refitted after every batch.
 */
package com.alsavo.tourism.view.task.detail

import android.os.Bundle
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BaseOsmMapFragment
import com.alsavo.tourism.data.entities.Curve
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.data.entities.Task
import moxy.presenter.InjectPresenter
import org.osmdroid.bonuspack.kml.KmlFolder
import org.osmdroid.bonuspack.kml.KmlPlacemark
import org.osmdroid.views.MapView

class TaskMapFragment : BaseOsmMapFragment(), TaskMapFragmentView {

    @InjectPresenter
    lateinit var presenter: TaskMapFragmentPresenter

    override val layoutId = R.layout.fragment_path_osm_map

    /**
     * Read lazily on first use in onMapReady. It throws if the fragment was not built through
     * newInstance, because arguments would then be null.
     */
    private val taskArg: Task by lazy { arguments!!.getSerializable(ARG_TASK) as Task }

    override fun onMapReady(map: MapView) {
        super.onMapReady(map)
        // Loading starts only after super.onMapReady has run, so every presenter callback draws
        // onto a prepared map.
        presenter.load(taskArg)
    }

    override fun showTask(curve: Curve) {
        addTaskPolyline(curve.waypoints)

        curve.finish?.let { addMyLocation(it) }

        updateCamera()
    }

    override fun showPlaces(places: List<Place>) {
        places.forEach { addPlaceMarker(it) }

        updateCamera()
    }

    override fun showPath(path: Path) {
        // An existing local file wins over the URL. If neither is available, nothing new is
        // parsed.
        if (path.file != null && path.file!!.exists()) {
            kmlDocument.parseKMLFile(path.file)
        } else if (path.path != null) {
            kmlDocument.parseKMLUrl(path.path)
        }

        // The route geometry is taken from the first placemark of the first folder
        val coordinates =
                ((kmlDocument.mKmlRoot.mItems.getOrNull(0) as? KmlFolder)?.mItems?.getOrNull(0) as? KmlPlacemark)?.run {
                    mGeometry.mCoordinates
                }

        // With no folder or placemark, no polyline or markers are added, but the camera is still
        // updated. An empty coordinate list passes null to both marker helpers.
        coordinates?.let {
            addPathPolyline(it)

            addStartPathMarker(it.firstOrNull())
            addFinishPathMarker(it.lastOrNull())
        }

        updateCamera()
    }

    companion object {

        const val TAG = "TaskMapFragment"

        private const val ARG_TASK = "ARG_TASK"

        /**
         * The task is stored as a Serializable in the arguments bundle so it is restored with the
         * fragment.
         */
        fun newInstance(task: Task) = TaskMapFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TASK, task)
            }
        }
    }

}
