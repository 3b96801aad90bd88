package com.quavavan.client.share;

/**
 * One share target of the share dialog: its label and its icon.
 */
public class ShareType {
    public String name;
    public int iconRes;

    public ShareType(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
}
