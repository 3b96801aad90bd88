/*
 * Declares a LinkBean list view with link-specific empty, type and error states, and a callback
 * for each LinkBean that is loaded.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.LinkBean;

public class LinkContracts {
    public interface LinkView extends ListView2<LinkBean>{
        void showLinkEmpty();
        void setLinkType(int linkType);
        void showLinkError(Throwable e);

    }
    public interface LinkCallback{
        void onLinkLoaded(LinkBean bean);
   }
}
