package com.quavavan.client.bean;

import java.util.List;

/**
 * 会员首页
 */
public class VipHomePageBean {
    public List<PackageGoodsGroupBean> requiredCategoryList;
    public List<PackageGoodsGroupBean> optionalCategoryList;
    public List<VipGoodsGroupBean> groupGoodsList;
}
