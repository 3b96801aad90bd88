package com.quavavan.client.bean;

/**
 * 收货地址
 */
public class WrapperDeliveryAddressBean {
    public DeliveryAddress address;
}
