/*
 * Carries one UserBean, which the inherited getValue method returns.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.UserBean;

public class UserEvent extends BaseEvent<UserBean> {
    public UserEvent(UserBean value) {
        super(value);
    }
}
