// Small stand-in for StfalconImageViewer's ImageLoader (not served by the registries here), written from the app's calls.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

/** Loads one image into a page of the viewer. */
public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
