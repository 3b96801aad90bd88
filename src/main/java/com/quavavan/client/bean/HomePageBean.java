/*
 * Home page data as three lists of LinkBean values, the first wrapped in AdvBean.
 */
package com.quavavan.client.bean;

import java.util.List;

/**
 * 首页
 */
public class HomePageBean {
    public List<AdvBean<LinkBean>> advBeanList;
    public List<LinkBean> articleList;
    public List<LinkBean> bannerList;
}
