/*
 * Hosts an osmdroid MapView with id map and gives subclasses helpers to draw on it. When the view
 * is created, checkPermissions runs initMap, which configures osmdroid, sets zoom limits, centres
 * on the default point and then calls the onMapReady hook. After that, the add methods put markers
 * and polylines into the map's overlay list. updateCamera fits the map to kmlDocument; if the map
 * has not been laid out yet, it registers the fragment so that onFirstLayout retries the fit.
 */
package com.alsavo.tourism.base

import android.graphics.Color
import android.os.Bundle
import android.os.StrictMode
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.utils.constants.RestConstants
import org.osmdroid.api.IMapController
import org.osmdroid.bonuspack.kml.KmlDocument
import org.osmdroid.bonuspack.overlays.GroundOverlay
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import timber.log.Timber

abstract class BaseOsmMapFragment : BaseFragment(), MapEventsReceiver, MapView.OnFirstLayoutListener {
    /**
     * Holds the KML whose root bounding box updateCamera zooms to; it starts as an empty document.
     */
    var kmlDocument = KmlDocument()

    fun checkPermissions() {
        initMap()
    }

    fun initMap() {
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // Loads osmdroid settings from the default shared preferences; the values set just below
        // replace what load read, so they must stay after it.
        Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context))
        // user agent and storage paths for osmdroid
        Configuration.getInstance().apply {
            userAgentValue = "com.alsavo.tourism"
            osmdroidBasePath = App.fileStorage
            osmdroidTileCache = App.fileStorage
        }
        // Zoom cannot go below 11, so the 12 set by centerCamera leaves one level to zoom out.
        requireView().findViewById<MapView>(R.id.map)?.minZoomLevel = 11.0
        requireView().findViewById<MapView>(R.id.map)?.setBuiltInZoomControls(true)
        requireView().findViewById<MapView>(R.id.map)?.setMultiTouchControls(true)
        // Centres before onMapReady, so a subclass that moves the camera in its hook overrides
        // this default.
        centerCamera(RestConstants.DEFAULT_GEOPOINT)
        if (requireView().findViewById<MapView>(R.id.map) != null) {
            onMapReady(requireView().findViewById(R.id.map))
        }
        val mapView = requireView().findViewById<MapView>(R.id.map)
        mapView.setTileSource(TileSourceFactory.MAPNIK)
    }

    open fun onMapReady(map: MapView) {

    }

    /**
     * Draws the points as a line of width 8; addPathPolyline differs only in colour and in taking
     * an ArrayList.
     */
    fun addTaskPolyline(points: List<GeoPoint>) {
        val color = Color.parseColor("#7EE0AB")
        val polyline = Polyline(requireView().findViewById<MapView>(R.id.map))
        polyline.setPoints(points)
        polyline.color = color
        polyline.width = 8f
        addPolyline(polyline)
    }

    fun addPathPolyline(points: ArrayList<GeoPoint>) {
        val color = Color.parseColor("#ED882C")
        val polyline = Polyline(requireView().findViewById<MapView>(R.id.map))
        polyline.setPoints(points)
        polyline.color = color
        polyline.width = 8f
        addPolyline(polyline)
    }

    /**
     * Does nothing for a null location; otherwise it pins a marker whose bottom edge sits on the
     * point.
     */
    fun addMyLocation(geoPoint: GeoPoint?) {
        geoPoint?.let {
            val startMarker = Marker(requireView().findViewById<MapView>(R.id.map))
            startMarker.position = it
            startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            // mutate gives this marker its own drawable state, so changes to its icon do not
            // spread to other users of the same resource.
            startMarker.icon = resources.getDrawable(R.drawable.ic_marker_my_location).mutate()
            startMarker.infoWindow = MarkerInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))
            addMarker(startMarker)
        }
    }

    fun addPlaceMarker(place: Place) {
        val marker = Marker(requireView().findViewById<MapView>(R.id.map))
        marker.position = place._toGeoPoint()
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
        marker.title = place.title
        marker.icon = resources.getDrawable(R.drawable.ic_place_marker).mutate()
        marker.infoWindow = MarkerInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))
        addMarker(marker)
    }

    fun addStartPathMarker(geoPoint: GeoPoint?) {
        geoPoint?.let {
            val startMarker = Marker(requireView().findViewById<MapView>(R.id.map))
            startMarker.position = it
            startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            startMarker.title = getString(R.string.t_start)
            startMarker.icon = resources.getDrawable(R.drawable.ic_start_marker).mutate()
            startMarker.infoWindow = MarkerInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))
            addMarker(startMarker)
        }
    }

    fun addFinishPathMarker(geoPoint: GeoPoint?) {
        geoPoint?.let {
            val finishMarker = Marker(requireView().findViewById<MapView>(R.id.map))
            finishMarker.position = it
            finishMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            finishMarker.title = getString(R.string.t_finish)
            finishMarker.icon = resources.getDrawable(R.drawable.ic_start_marker).mutate()
            finishMarker.infoWindow = MarkerInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))
            addMarker(finishMarker)
        }
    }

    /**
     * Map setup runs here because initMap relies on requireView, which throws before the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPermissions()
    }

    /**
     * Adds nothing when the layout has no map view; a new marker is drawn above the overlays
     * already in the list.
     */
    fun addMarker(marker: Marker) {
        if (requireView().findViewById<MapView>(R.id.map) != null) {
            requireView().findViewById<MapView>(R.id.map)?.overlays?.add(marker)
        }
    }

    fun addPolyline(polyline: Polyline) {
        if (requireView().findViewById<MapView>(R.id.map) != null) {
            requireView().findViewById<MapView>(R.id.map)?.overlays?.add(polyline)
        }
    }

    /**
     * Zooms the map to the bounding box of the parsed KML document.
     */
    fun updateCamera() {
        try {
            if (requireView().findViewById<MapView>(R.id.map) == null) return
            // Before its first layout the map has no size to fit the box into, so the fit waits
            // for that layout (onFirstLayout).
            if (!requireView().findViewById<MapView>(R.id.map).isLayoutOccurred) {
                requireView().findViewById<MapView>(R.id.map).addOnFirstLayoutListener(this)
                return
            }
            val boundingBox = kmlDocument.mKmlRoot.boundingBox
            // increaseByScale(1.5f) widens the box around its centre, so a KML spanning 0.10
            // degrees of latitude is shown as 0.15 and its edges keep a margin; false skips the
            // zoom animation.
            requireView().findViewById<MapView>(R.id.map).zoomToBoundingBox(boundingBox.increaseByScale(1.5f), false)
        } catch (e: java.lang.Exception) {
            // Any failure, such as a missing view or box, is logged and the camera stays where it
            // was.
            Timber.e(e)
        }
    }

    fun centerCamera(geoPoint: GeoPoint = RestConstants.DEFAULT_GEOPOINT) {
        try {
            // Zoom is reset to 12 whatever it was before; errors, including a missing map view,
            // are only logged.
            val mapController: IMapController = requireView().findViewById<MapView>(R.id.map).controller
            mapController.setZoom(12.0)
            mapController.setCenter(geoPoint)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
        Toast.makeText(context, "Tap on (" + p.latitude + "," + p.longitude + ")", Toast.LENGTH_SHORT).show()
        // Closes any open bubbles on the map; returning true marks the tap as handled.
        InfoWindow.closeAllInfoWindowsOn(requireView().findViewById<MapView>(R.id.map))
        return true
    }

    override fun longPressHelper(p: GeoPoint): Boolean {
        val polygon = Polygon()
        // pointsAsCircle builds a ring of points 2000 metres from the pressed point.
        polygon.points = Polygon.pointsAsCircle(p, 2000.0)
        polygon.fillColor = 0x12121212
        polygon.strokeColor = Color.RED
        polygon.strokeWidth = 2.0f
        requireView().findViewById<MapView>(R.id.map).overlays.add(polygon)
        polygon.infoWindow = BasicInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))
        polygon.title = "Centered on " + p.latitude + "," + p.longitude

        // ground overlay at the same position, rotated a bit further on each long press
        val groundOverlay = GroundOverlay()
        groundOverlay.position = p
        val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_launcher, null)!!
        groundOverlay.image = icon.mutate()
        // The image is 2000 metres wide, the same as the circle's radius.
        groundOverlay.setDimensions(2000.0f)
        groundOverlay.bearing = mGroundOverlayBearing
        // The first press draws at bearing 0, the second at 20, the third at 40.
        mGroundOverlayBearing += 20.0f
        requireView().findViewById<MapView>(R.id.map).overlays.add(groundOverlay)
        requireView().findViewById<MapView>(R.id.map).invalidate()
        return true
    }

    /**
     * Bearing for the next ground overlay; it lives as long as the fragment and is not reset when
     * the view is recreated.
     */
    internal var mGroundOverlayBearing = 0f

    /**
     * Traces where a marker is dropped. Construction puts an empty geodesic line on the map, and
     * each drag end appends the marker's position and redraws, joining drop points in order.
     * Requires the fragment's view at construction.
     */
    inner class OnMarkerDragListenerDrawer : Marker.OnMarkerDragListener {
        var mTrace: ArrayList<GeoPoint>
        var mPolyline: Polyline
        override fun onMarkerDrag(marker: Marker) {}
        override fun onMarkerDragEnd(marker: Marker) {
            mTrace.add(marker.position)
            mPolyline.setPoints(mTrace)
            requireView().findViewById<MapView>(R.id.map).invalidate()
        }

        override fun onMarkerDragStart(marker: Marker) {}

        init {
            mTrace = ArrayList(100)
            mPolyline = Polyline()
            mPolyline.color = -0x55ffff01
            mPolyline.width = 2.0f
            mPolyline.isGeodesic = true
            requireView().findViewById<MapView>(R.id.map).overlays.add(mPolyline)
        }
    }

    /**
     * Called once the map has a size; updateCamera now sees that layout has occurred and performs
     * the fit.
     */
    override fun onFirstLayout(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        updateCamera()
    }
}
