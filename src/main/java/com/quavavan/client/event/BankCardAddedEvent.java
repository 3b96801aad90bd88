package com.quavavan.client.event;

import com.quavavan.client.bean.BankCardBean;

/**
 * Posted by AddBankCardActivity once a card is added, so the card list reloads.
 */
public class BankCardAddedEvent extends BaseEvent<BankCardBean> {
    public BankCardAddedEvent(BankCardBean value) {
        super(value);
    }
}
