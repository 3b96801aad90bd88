/*
 * A plain holder of a favourite's fields; equality falls back to object identity.
 */
package com.quavavan.client.bean;

/**
 * 收藏的商品
 */
public class FavoriteGoodsBean {
    public String id;
    public String title;
    public String remark;
    public String picture;
    public float price;
}
