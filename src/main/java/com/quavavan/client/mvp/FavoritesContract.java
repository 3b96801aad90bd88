/*
 * Declares the favorites view as a list view of links, with no extra actions.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.LinkBean;

public class FavoritesContract {

    public interface View2 extends ListView2<LinkBean> {
    }

    public interface Actions {
    }

}
