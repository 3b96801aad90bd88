/*
 * Passes each RecyclerView scroll, with its dx and dy, to an optional ScrollCallback after the
 * base handler runs. When the callback is null, scrolling only reaches the base handler.
 */
package com.quavavan.client.listener;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener{
private ScrollCallback callback;

    public RecyclerViewScrollListener(ScrollCallback callback){
        this.callback=callback;
    }
@Override
public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    if(callback!=null) callback.onScrolledCallback(recyclerView, dx, dy);
        }

    public interface ScrollCallback{
    void onScrolledCallback(RecyclerView recyclerView, int dx, int dy);
}
    }
