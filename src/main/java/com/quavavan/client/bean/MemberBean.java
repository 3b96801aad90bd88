package com.quavavan.client.bean;

/**
 * 会员
 */
public class MemberBean {
    public String userid;
    public String nick;
    public String head;
    public String gradename;
    public String date;
    public float money;
}
