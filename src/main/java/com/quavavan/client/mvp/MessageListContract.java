/*
 * Declares the paged message list contract; neither interface adds members.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.MessageBean;

public class MessageListContract {

    public interface View2 extends ListView2<MessageBean> {
    }

    public interface Presenter {

    }

}
