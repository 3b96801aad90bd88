/*
 * Generic carousel payload; Gson fills the JSON "item" array into itemList.
 */
package com.quavavan.client.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 轮播图
 */
public class AdvBean<T>
{
    public int itemtype;

    @SerializedName("item")
    public List<T> itemList;
}
