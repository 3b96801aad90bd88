/*
 * Receives a dragged View together with its float x and y deltas.
 */
package com.quavavan.client.listener;

import android.view.View;

public interface ViewDragListener {
   void onDrag(View view,float dx,float dy);
}
