/*
 * Declares an empty member presenter and a paged list view of MemberBean.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.MemberBean;

public class MemberContract {

    public interface MemberPresenter {
    }

    public interface MemberView extends ListView2<MemberBean> {
    }
}
