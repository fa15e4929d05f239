/*
 * On the first load, reads each stored path's KML file, takes the path's start coordinate from it,
 * and saves that point back through dataManager.
 */
package com.alsavo.tourism.view.menu

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import moxy.InjectViewState
import org.osmdroid.bonuspack.kml.KmlDocument
import org.osmdroid.bonuspack.kml.KmlFolder
import org.osmdroid.bonuspack.kml.KmlPlacemark

@InjectViewState
class MenuPresenter : BasePresenter<MenuView>() {

    var tracking: Boolean = false

    override fun inject() {
        App.appComponent.inject(this)
    }

    /**
     * Paths are left unchanged when they have no file, the file is missing, the first root item is
     * not a folder, the folder's first item is not a placemark, or the geometry has no
     * coordinates.
     */
    override fun firstLoad() {
        super.firstLoad()

        val paths = dataManager.getPaths()
        // One KmlDocument serves every path, and each path reads its own placemark right after its
        // file is parsed.
        val document = KmlDocument()
        paths.forEach { path ->
            val file = path.file
            if (file != null) {
                if (file.exists()) {
                    document.parseKMLFile(file)
                    // The first placemark of the first folder holds the path's start point
                    val placemark = (document.mKmlRoot.mItems.getOrNull(0) as? KmlFolder)?.mItems?.getOrNull(0) as? KmlPlacemark
                    if (placemark != null) {
                        val point = placemark.mGeometry.mCoordinates.firstOrNull()
                        if (point != null) {
                            // Only the first coordinate is kept, and updatePath runs only for
                            // paths that got a point.
                            path.setGeoPoint(point)
                            dataManager.updatePath(path)
                        }
                    }
                }
            }
        }

    }

}
