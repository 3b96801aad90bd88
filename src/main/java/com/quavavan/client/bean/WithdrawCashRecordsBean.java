package com.quavavan.client.bean;

/**
 * 提现记录
 */
public class WithdrawCashRecordsBean {
    public float amount;
    public String appdate;
    public String reason;
    /**
     * 1 = under review, 2 = approved.
     */
    public int status;
}
