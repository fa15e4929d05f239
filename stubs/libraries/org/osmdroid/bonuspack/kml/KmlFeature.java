// Small stand-in for osmbonuspack's KmlFeature (not served by the registries here), written from the app's calls.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import java.util.ArrayList;
import java.util.List;

/** A folder or a placemark of a parsed KML document. */
public abstract class KmlFeature {
    /** Adds every coordinate of this feature (and of its children) to points. */
    abstract void collectPoints(List<GeoPoint> points);

    /** The box around all coordinates of this feature, or null when it has none. */
    public BoundingBox getBoundingBox() {
        ArrayList<GeoPoint> points = new ArrayList<>();
        collectPoints(points);
        return points.isEmpty() ? null : BoundingBox.fromGeoPoints(points);
    }
}
