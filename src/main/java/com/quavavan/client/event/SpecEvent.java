/*
 * Carries one SpecBean, which the inherited getValue method returns.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.SpecBean;

public class SpecEvent extends BaseEvent<SpecBean> {
    public SpecEvent(SpecBean value) {
        super(value);
    }
}
