package com.quavavan.client.event;

import com.quavavan.client.bean.UserBean;

/**
 * Posted by RegisterActivity with the new account's mobile and password, so LoginActivity can log
 * in with them.
 */
public class RegisterSuccessEvent extends BaseEvent<UserBean> {
    public RegisterSuccessEvent(UserBean value) {
        super(value);
    }

    public UserBean getUser() {
        return value;
    }
}
