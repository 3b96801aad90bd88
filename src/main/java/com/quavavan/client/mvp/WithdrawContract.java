/*
 * Declares the withdraw screen callbacks for wallet display, amount checks, withdrawal progress
 * and the separate error kinds, and the two actions.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.WalletBean;
import com.dalretec.android.net.ParamsException;

public class WithdrawContract {

    public interface View2 {

        void showWithdrawing();

        void hideWithdrawing();

        void showError(Throwable e);

        void showWallet(WalletBean wallet);

        void onAmountValid();

        void showWithdrawError(Throwable e);

        /**
         * Receives amount-validation errors, which are built locally rather than returned by the
         * server.
         */
        void showParamsError(ParamsException e);

        void showSubmitProgress();
    }

    public interface Actions {
        void loadWallet();

        void withdraw(String password);
    }
}
