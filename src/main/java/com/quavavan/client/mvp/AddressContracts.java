package com.quavavan.client.mvp;

import com.quavavan.client.bean.DeliveryAddress;

public class AddressContracts {
    /**
     * A DeliveryAddress list screen with separate hooks for select, save and submit results.
     */
    public interface AddressView extends ListView2<DeliveryAddress>{
      void showSelected(int position);
      void  showSubmitError(Throwable e);
      void showSubmitSuccess();
        void showSaved(int position);
        void showSelectError(Throwable throwable);
        void showSaveError(Throwable e);
    }
    /**
     * Declares no methods.
     */
    public interface AddressCallback{
   }
}
