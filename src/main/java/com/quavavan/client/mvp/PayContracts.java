package com.quavavan.client.mvp;

public class PayContracts {
    /**
     * Screen callbacks for showing pay info, its errors, its loading state and its result.
     */
    public interface PayView{
        void showPayInfo(String payInfo);
      void showSubmitError(Throwable e);
        void showPayError(Throwable throwable);
        void showPayLoading();
        void hidePayLoading();
        void showPaySuccess();
        void showPayCancelled();
    }
    /**
     * Reports the start of a payment and its raw result string.
     */
    public interface PayCallback{
       void onPayStart();
        void onPayResult(String result);
    }

}
