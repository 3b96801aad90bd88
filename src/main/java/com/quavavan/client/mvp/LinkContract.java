package com.quavavan.client.mvp;

import com.quavavan.client.bean.LinkBean;

public class LinkContract {
    /**
     * A LinkBean list screen that can also remove an item.
     */
    public interface LinkView extends ListView2<LinkBean>{
        void showList();
        void onItemRemoved(int position);
        void showError(Throwable e);

    }
    public interface LinkCallback{
        void deleteLink(LinkBean link);
   }
}
