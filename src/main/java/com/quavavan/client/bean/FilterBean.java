package com.quavavan.client.bean;

/**
 * A goods filter. GoodsPresenter only holds it.
 */
public class FilterBean {
}
