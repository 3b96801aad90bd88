package uk.co.senab.photoview;

import android.view.View;

/**
 * Stand-in for PhotoView's PhotoViewAttacher (the app uses a fork of PhotoView 1.2.4 that no
 * registry serves; see PhotoView). The app uses only its tap listener type; the zooming itself is
 * done by the stand-in PhotoView.
 */
public class PhotoViewAttacher {

    /** Told of a single tap on the view, at (x, y) in the view's pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
