/*
 * Declares a paged message list contract, with an empty presenter interface.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.MessageBean;

public class MessageDetailContract {

    public interface View2 extends ListView2<MessageBean> {
    }

    public interface Presenter {

    }

}
