/*
 * Declares a list view of EarningsBean items and an empty callback interface.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.EarningsBean;

public class EarningsContracts {
    public interface EarningsView extends ListView2<EarningsBean>{
    }
    public interface EarningsCallback{
       }

}
