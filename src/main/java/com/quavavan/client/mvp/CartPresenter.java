/*
 * Keeps the cart as an in-memory GoodsBean list and turns user actions on it into view
 * notifications and an order request. Goods arrive through addGoods, either called directly or
 * through a GoodsEvent posted on the shared bus while the presenter is registered between onStart
 * and onStop. Counts and check flags live on each bean, and the view is told which list position
 * changed. submitOrder checks the checked goods, builds a JSON list of ids and sends it with the
 * checked total to dataManager.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.CidBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.GoodsEvent;
import com.google.gson.Gson;
import com.dalretec.android.net.BaseSubscriber;
import com.dalretec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartPresenter extends BasePresenter<CartContracts.CartView> implements CartContracts.CartPresenterView {

    /**
     * List positions given to the view are indexes into this list; getGoods returns this same
     * list, not a copy.
     */
    private List<GoodsBean> goods=new ArrayList<>();

    public CartPresenter(Context context, CartContracts.CartView view) {
        super(context, view);
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering lets onAddGiftGoods receive GoodsEvent; it must be paired with the
        // unregister in onStop.
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void submitOrder(String orderNote, int order_method) {
        if(!checkGoodsForSubmit(order_method)) return;
        // An empty note is sent as null rather than as empty text.
        if(StringUtils.isEmpty(orderNote)) orderNote=null;
        String cid=buildCidJson();
        // order_method 1 sends the first region string and any other value sends the second;
        // showLoading runs when the request is subscribed.
        addSubscription(
        dataManager.createOrder(cid, orderNote, order_method == 1 ? "深圳" : "全国",getTotalPrice())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response<SubmitOrderBean>>() {

                    @Override
                    public void onNext(Response<SubmitOrderBean> result) {
                        super.onNext(result);
                        view.showOrderSubmitted(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));

    }

    /**
     * One entry per checked cart item with its commodity id and buy_count, serialised by Gson as a JSON
     * array.
     */
    private String buildCidJson(){
        List<CidBean> cids=new ArrayList<>();
        for(GoodsBean bean:getCheckedGoods()){
            CidBean cidBean=new CidBean();
            cidBean.cid=bean.commodityid;
            cidBean.count=bean.buy_count;
            cids.add(cidBean);
        }
        return   new Gson().toJson(cids);
    }

    @Override
    public void decreaseCount(GoodsBean bean) {
        // Keeps buy_count at 1 or more: at 1 nothing changes and the view is not told; at 3 it
        // becomes 2.
        if(bean.buy_count==1) return;
        bean.buy_count--;
     view.notifyCountChanged(goods.indexOf(bean));
    }

    @Override
    public void increaseCount(GoodsBean bean) {
        // Caps buy_count at the bean's count: with count 3, buy_count 2 becomes 3, and a further
        // call does nothing.
        if(bean.buy_count<bean.count){
            bean.buy_count++;
            view.notifyCountChanged(goods.indexOf(bean));
        }
    }

    @Override
    public void removeGoods(GoodsBean bean) {
        // The position is read before removal so the view gets the old index; a bean that is not
        // in the list gives -1.
        int pos=goods.indexOf(bean);
        goods.remove(bean);
        view.notifyItemRemoved(pos);
    }


    @Override
    public void selectGoods(GoodsBean bean, boolean isChecked) {
        bean.isChecked=isChecked;
           int pos=goods.indexOf(bean);
       view.notifyItemChanged(pos);
    }

    @Override
    public void selectAll(boolean isChecked) {
        for(GoodsBean bean:goods){
            bean.isChecked=isChecked;
        }
        view.notifyAllChanged();
    }

    @Override
    public boolean isAllChecked() {
        // An empty cart counts as all checked.
        for(GoodsBean bean:goods){
            if(!bean.isChecked) return false;
        }
        return true;
    }

    @Override
    public float getTotalPrice() {
        // Adds getVipAmout() when isVip() holds, else getAmount(), for checked beans only: checked
        // amounts 10 and 5.5 plus an unchecked 4 give 15.5.
        float total=0;
        for(GoodsBean bean:goods){
            float extend= bean.isChecked?(isVip()?bean.getVipAmout():bean.getAmount()):0;
            total+=extend;
        }
        return total;
    }

    /**
     * Rejects with showNoSelection when nothing is checked; for order_method 2 the view is told
     * which bean failed.
     */
    private boolean checkGoodsForSubmit(int order_method){
        if(getCheckedGoods().size()==0){
            view.showNoSelection();
            return false;
        }else{
            if(order_method==2){
                // the first checked goods without iselsewhere blocks the submit
                for(GoodsBean bean:getCheckedGoods()){
                    if(!bean.iselsewhere){
                        view.showElsewhereGoods(bean);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns a new list on each call, in cart order, by scanning goods again.
     */
    private List<GoodsBean> getCheckedGoods(){
        List<GoodsBean> list=new ArrayList<>();
        for(GoodsBean bean:goods){
            if(bean.isChecked) list.add(bean);
        }
        return  list;
    }

    @com.squareup.otto.Subscribe
    public void onAddGiftGoods(GoodsEvent goodsEvent){
        addGoods(goodsEvent.getValue());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHolder.getBus().unregister(this);
    }

    /**
     * Ignores null and beans already present (compared with equals); a new bean starts checked
     * with buy_count 1, whatever count it had before.
     */
    public void addGoods(GoodsBean bean){
        if(bean!=null&&!goods.contains(bean)){
            bean.buy_count=1;
            bean.isChecked=true;
            goods.add(bean);
            view.showGoodsAdded(bean);
        }
    }
}
