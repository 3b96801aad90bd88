/*
 * RecyclerView adapter for a list of sidebar items in which an item's section is the character
 * code of the first character of its alphabet. Each bound row shows a catalog header if it is the
 * first item of its section and a divider otherwise, so the list must already be grouped by
 * alphabet, as the SidebarUtils sort leaves it.
 */
package com.dalretec.android.widgets.sidebar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;

import java.util.List;

/**
 * SideBar的adapter
 */
public class SideBarAdapter<T extends SidebarItem> extends ListAdapter<T> implements SectionIndexer {

    public SideBarAdapter(Context context, List<T> items, BaseAdapter.ItemClickListener itemClickListener) {
        super(context, items, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_sidebar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final T item = items.get(position);

        // Example: alphabets @, @, A give section 64 for position 1; getPositionForSection(64)
        // returns 0, so position 1 gets a divider rather than a header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            itemHolder.catalogView.setVisibility(View.VISIBLE);
            itemHolder.divider.setVisibility(View.GONE);
            // "@" groups are headed with the sidebar's first label instead of the raw symbol.
            itemHolder.catalogText.setText(item.getAlphabet().equals("@") ? "热门" : item.getAlphabet());
        } else {
            itemHolder.catalogView.setVisibility(View.GONE);
            itemHolder.divider.setVisibility(View.VISIBLE);
        }

        itemHolder.nameText.setText(item.getName());
        itemHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time and is passed with the item to the
                // shared click listener.
                itemClickListener.onItemClick(v, position, item);
            }
        });
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the start for the first item whose upper-cased first alphabet character
        // equals the section code, returning -1 when none matches; this runs once for every bound
        // row.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = items.get(i).getAlphabet();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return items.get(position).getAlphabet().charAt(0);
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        TextView catalogText;
        TextView nameText;
        View divider;
        View catalogView;

        public ItemHolder(View view) {
            super(view);
            catalogText = (TextView) ButterKnife.findById(view, R.id.tvCatalog);
            nameText = (TextView) ButterKnife.findById(view, R.id.tvName);
            divider = ButterKnife.findById(view, R.id.divide);
            catalogView = ButterKnife.findById(view, R.id.catalogView);
        }
    }
}
