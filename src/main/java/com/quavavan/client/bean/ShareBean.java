package com.quavavan.client.bean;

/**
 * 分享内容
 */
public class ShareBean {
    public String title;
    public String remark;
    public String url;
    public String link;
    /**
     * The link before a note was appended to it.
     */
    public String orgiLink;
    /**
     * Drawable resource of the share icon.
     */
    public int ico;
}
