package com.quavavan.client.bean;

/**
 * 微信支付参数
 */
public class WXPayBean {
    public String partnerid;
    public String prepayid;
    public String package_extend;
    public String noncestr;
    public String timestamp;
    public String sign;
}
