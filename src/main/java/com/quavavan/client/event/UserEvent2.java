/*
 * A second UserBean event class, which Otto routes apart from UserEvent.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.UserBean;

public class UserEvent2 extends BaseEvent<UserBean> {
    public UserEvent2(UserBean value) {
        super(value);
    }
}
