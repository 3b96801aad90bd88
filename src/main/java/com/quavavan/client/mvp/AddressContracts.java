package com.quavavan.client.mvp;

import com.quavavan.client.bean.DeliveryAddress;

public class AddressContracts {
    /**
     * A DeliveryAddress list screen, told when an address is edited, added or deleted.
     */
    public interface AddressView extends ListView2<DeliveryAddress>{
      void onItemChanged(int position);
      void onDataSetChanged();
      void onItemRemoved(int position);
    }
    /**
     * Declares no methods.
     */
    public interface AddressCallback{
   }
}
