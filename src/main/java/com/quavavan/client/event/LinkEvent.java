/*
 * Carries one LinkBean, which the inherited getValue method returns.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.LinkBean;

public class LinkEvent extends BaseEvent<LinkBean> {
    public LinkEvent(LinkBean value) {
        super(value);
    }
}
