/*
 * Abstract base for adapters showing one row per element of a list held by reference. Subclasses
 * create and bind the holders; this class supplies the row count, a shared exposure tracker,
 * view-type values and a divider holder. setItems swaps the list and refreshes the inherited isVip
 * flag from stored preferences before redrawing.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.SpringScaleUtils;

import java.util.List;

public abstract class ListAdapter<T> extends BaseAdapter<T> {

    protected List<T> items;
    protected final int ITEM_TYPE_1 = 1;
    protected final int ITEM_TYPE_2 = 2;
    protected final int ITEM_TYPE_3 = 3;
    protected final int ITEM_TYPE_4 = 4;
    protected final int ITEM_TYPE_5 = 5;
    protected final int ITEM_TYPE_6 = 6;

    public ListAdapter(Context context, List<T> list, ItemClickListener<T> itemClickListener) {
        super(context);
        items = list;
        this.itemClickListener = itemClickListener;
        exposureTracker = new SpringScaleUtils();
    }

    /**
     * Same as the three-argument constructor with no item click listener.
     */
    public ListAdapter(Context context, List<T> list) {
        this(context, list, null);
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Read again on every list swap so rows bound afterwards see the current value; it is
        // false when nothing is stored.
        isVip = SpUtils.getBoolean2(context, "user", "isVIP", false);
        notifyDataSetChanged();
    }

    protected SpringScaleUtils exposureTracker;

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Holder with no bound views, for rows that need only their layout.
     */
    public class DivideHolder extends RecyclerView.ViewHolder {

        public DivideHolder(View view) {
            super(view);
        }

    }
}
