package com.quavavan.client.mvp;

public class PayContracts {
    /**
     * Screen callbacks for the head upload, the user info request and the nickname.
     */
    public interface PayView{
        void showNickname(String nickname);
      void showError(Throwable e);
        void showLoadError(Throwable e);
        void showUploadProgress();
        void hideLoading();
        void onHeadUploaded();
        void showLoading();
    }
    /**
     * Uploads a head image and requests the user info.
     */
    public interface PayCallback{
       void loadUserInfo();
        void uploadHead(String filePath);
    }

}
