package com.quavavan.client.event;

import com.quavavan.client.bean.BankCardBean;

/**
 * Posted by AddBankCardActivity once a card is added, so the card lists reload and the screens of
 * the add flow (subscribed to ObjectEvent2) close.
 */
public class BankCardAddedEvent extends ObjectEvent2 {
    public BankCardAddedEvent(BankCardBean value) {
        super(value);
    }
}
