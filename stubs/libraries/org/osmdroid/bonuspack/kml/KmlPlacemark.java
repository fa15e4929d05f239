// Small stand-in for osmbonuspack's KmlPlacemark (not served by the registries here), written from the app's calls.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import java.util.List;

/** A KML Placemark; mGeometry holds the coordinates of its first Point, LineString or Polygon. */
public class KmlPlacemark extends KmlFeature {
    public KmlGeometry mGeometry = new KmlGeometry();

    @Override
    void collectPoints(List<GeoPoint> points) {
        points.addAll(mGeometry.mCoordinates);
    }
}
