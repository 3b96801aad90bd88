package com.quavavan.client.mvp;

import com.quavavan.client.bean.LinkBean;

import java.util.List;

public class LinkListContract {

    /**
     * setEmpty receives CollectionUtils.isEmpty of the loaded links.
     */
    public interface View2 extends BaseView<List<LinkBean>> {

        void setEmpty(boolean empty);

    }
}
