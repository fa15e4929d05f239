// Small stand-in for osmbonuspack's GroundOverlay (not served by the registries here), written from the app's calls.
package org.osmdroid.bonuspack.overlays;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/** Draws an image centred on a position, widthMetres wide, rotated clockwise by bearing degrees. */
public class GroundOverlay extends Overlay {
    private GeoPoint mPosition;
    private Drawable mImage;
    private float mWidthMetres;
    private float mBearing;
    private final Point mPixel = new Point();

    public GeoPoint getPosition() { return mPosition; }
    public void setPosition(GeoPoint position) { mPosition = position; }
    public Drawable getImage() { return mImage; }
    public void setImage(Drawable image) { mImage = image; }
    public float getBearing() { return mBearing; }
    public void setBearing(float bearing) { mBearing = bearing; }

    /** Width of the image on the ground, in metres; the height keeps the image's aspect ratio. */
    public void setDimensions(float widthMetres) { mWidthMetres = widthMetres; }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        if (mPosition == null || mImage == null || mWidthMetres <= 0) return;
        projection.toPixels(mPosition, mPixel);
        float width = projection.metersToPixels(mWidthMetres, mPosition.getLatitude(), projection.getZoomLevel());
        int iw = mImage.getIntrinsicWidth(), ih = mImage.getIntrinsicHeight();
        float height = iw > 0 && ih > 0 ? width * ih / iw : width;
        int halfW = Math.round(width / 2), halfH = Math.round(height / 2);
        canvas.save();
        canvas.rotate(mBearing, mPixel.x, mPixel.y);
        mImage.setBounds(mPixel.x - halfW, mPixel.y - halfH, mPixel.x + halfW, mPixel.y + halfH);
        mImage.draw(canvas);
        canvas.restore();
    }
}
