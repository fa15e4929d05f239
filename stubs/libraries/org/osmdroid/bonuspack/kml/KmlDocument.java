// Small stand-in for osmbonuspack's KmlDocument (not served by the registries here), written from the app's calls.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;

/**
 * Reads KML. mKmlRoot is the outermost Document or Folder; nested Documents/Folders become KmlFolders
 * and Placemarks KmlPlacemarks, in file order. Each parse replaces mKmlRoot; a failed one leaves it empty.
 */
public class KmlDocument {
    public KmlFolder mKmlRoot = new KmlFolder();

    public boolean parseKMLFile(File file) {
        mKmlRoot = new KmlFolder();
        try (InputStream in = new FileInputStream(file)) {
            return parse(in);
        } catch (Exception e) { // also a null file
            return false;
        }
    }

    /** Fetches over HTTP; an error status or a null url gives false. */
    public boolean parseKMLUrl(String url) {
        mKmlRoot = new KmlFolder();
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return parse(in);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** Fills the fresh (empty) mKmlRoot from the stream. */
    private boolean parse(InputStream in) {
        boolean rootTaken = false;
        ArrayDeque<KmlFolder> folders = new ArrayDeque<>();
        KmlPlacemark placemark = null;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG) continue;
                String name = parser.getName().substring(parser.getName().indexOf(':') + 1);
                boolean container = name.equals("Document") || name.equals("Folder");
                if (event == XmlPullParser.END_TAG) {
                    if (container) folders.pop();
                    else if (name.equals("Placemark")) placemark = null;
                } else if (container) {
                    KmlFolder folder = new KmlFolder();
                    if (!folders.isEmpty()) folders.peek().mItems.add(folder);
                    else if (rootTaken) mKmlRoot.mItems.add(folder);
                    else mKmlRoot = folder;
                    rootTaken = true;
                    folders.push(folder);
                } else if (name.equals("Placemark")) {
                    placemark = new KmlPlacemark();
                    (folders.isEmpty() ? mKmlRoot : folders.peek()).mItems.add(placemark);
                    rootTaken = true;
                } else if (name.equals("coordinates") && placemark != null && placemark.mGeometry.mCoordinates.isEmpty()) {
                    // Only a placemark's first geometry (for a Polygon, its outer boundary) is kept.
                    for (String tuple : parser.nextText().trim().split("\\s+")) {
                        if (tuple.isEmpty()) continue;
                        String[] lngLatAlt = tuple.split(",");
                        double lat = Double.parseDouble(lngLatAlt[1]), lng = Double.parseDouble(lngLatAlt[0]);
                        placemark.mGeometry.mCoordinates.add(lngLatAlt.length > 2
                                ? new GeoPoint(lat, lng, Double.parseDouble(lngLatAlt[2])) : new GeoPoint(lat, lng));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            mKmlRoot = new KmlFolder(); // a broken file gives an empty root, not half a tree
            return false;
        }
    }
}
