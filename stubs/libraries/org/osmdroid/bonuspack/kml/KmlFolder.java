// Small stand-in for osmbonuspack's KmlFolder (not served by the registries here), written from the app's calls.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import java.util.ArrayList;
import java.util.List;

/** A KML Document or Folder: its sub-folders and placemarks in file order. */
public class KmlFolder extends KmlFeature {
    public ArrayList<KmlFeature> mItems = new ArrayList<>();

    @Override
    void collectPoints(List<GeoPoint> points) {
        for (KmlFeature item : mItems) item.collectPoints(points);
    }
}
