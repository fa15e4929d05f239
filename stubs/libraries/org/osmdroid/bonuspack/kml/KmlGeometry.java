// Small stand-in for osmbonuspack's KmlGeometry (not served by the registries here), written from the app's calls.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import java.util.ArrayList;

/** The coordinates of a placemark's geometry, in file order. */
public class KmlGeometry {
    public ArrayList<GeoPoint> mCoordinates = new ArrayList<>();
}
