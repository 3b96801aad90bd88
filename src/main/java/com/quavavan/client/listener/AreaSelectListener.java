/*
 * Callbacks for selecting, confirming or cancelling an area, each given the AreaBean.
 */
package com.quavavan.client.listener;

import com.quavavan.client.bean.AreaBean;

public interface AreaSelectListener {
    void onAreaSelected(AreaBean bean);

    void onAreaConfirmed(AreaBean bean);

    void onAreaCancelled(AreaBean bean);
}
