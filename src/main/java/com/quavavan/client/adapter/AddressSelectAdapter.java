/*
 * Lists delivery addresses as selectable rows and marks the one equal to the address given at
 * construction. Rows are inflated from the selection layout. bindData copies the name, mobile and
 * address text into the bound views, and each tap goes to itemClickListener with the position and
 * the address.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.bean.DeliveryAddress;
import com.dalretec.android.utils.StringUtils;

import java.util.List;

public class AddressSelectAdapter extends ListAdapter<DeliveryAddress> {

    /**
     * Fixed for the adapter's life and may be null, in which case no row is marked.
     */
    private DeliveryAddress selectedAddress;

    public AddressSelectAdapter(Context context, List<DeliveryAddress> items, DeliveryAddress selectedAddress, ItemClickListener<DeliveryAddress> itemClickListener) {
        super(context, items, itemClickListener);
        this.selectedAddress = selectedAddress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_select_delivery_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindData(position, items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvMobile)
        TextView tvMobile;
        @Bind(R.id.tvIndicator)
        TextView tvIndicator;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.ivState)
        ImageView ivState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position, final DeliveryAddress address) {

            tvName.setText(address.name);
            tvMobile.setText(address.mobile);
            // Only status 1 shows the indicator; any other value hides it and frees its space
            // (GONE).
            tvIndicator.setVisibility(address.status == 1 ? View.VISIBLE : View.GONE);

            tvAddress.setText(address.getAddressDetail());

            // A selected address with a null or empty id marks no row even where equals would
            // match; otherwise DeliveryAddress.equals decides. Both branches set the state because
            // a recycled holder keeps the previous row's selected flag.
            if (selectedAddress != null && !StringUtils.isEmpty(selectedAddress.id) && selectedAddress.equals(address)) {
                ivState.setSelected(true);
            } else {
                ivState.setSelected(false);
            }

            // The listener captures this bind's position and address and is replaced on each
            // rebind. itemClickListener is called without a null check, so it must be set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(itemView, position, address);
                }
            });
        }
    }
}
