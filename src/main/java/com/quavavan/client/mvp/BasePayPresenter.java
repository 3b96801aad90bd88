/*
 * Pays for the held SubmitOrderBean through WeChat, through Alipay or through a wallet hook that
 * subclasses supply, and reports each stage on a PageStateView. onRefresh and onRetry only pick
 * the channel, WX or ALI, and toggle the network error view; detachActivity then starts payment on
 * the channel that was picked. Each channel first fetches pay data from dataManager, then hands it
 * to the provider SDK. WeChat gets it through the IWXAPI created in attachActivity. Alipay gets it
 * through PayTask on the io scheduler, and its result is turned into a view state on the main
 * thread.
 */
package com.quavavan.client.mvp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quavavan.client.R;
import com.quavavan.client.bean.AliPayBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.bean.WXPayBean;
import com.dalretec.android.net.BaseSubscriber;
import com.dalretec.android.net.ParamsException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;

public class BasePayPresenter<V extends PageStateContract.PageStateView> extends BasePresenter<V> implements PageStateContract.PageActionListener {
    protected int payMode;
    /**
     * Set by onRefresh or onRetry and read by detachActivity; it stays null until one of them, or
     * a subclass, sets it.
     */
    protected PAYMENT_TYPE paymentType;
    protected SubmitOrderBean order;
    private WXPayBean wxPayBean;
    private AliPayBean aliPayBean;
    private IWXAPI wxApi;
    public enum PAYMENT_TYPE{
        WX,ALI,WALLET
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getPayMode() {
        return payMode;
    }

    public SubmitOrderBean getOrder() {
        return order;
    }

    public void setOrder(SubmitOrderBean order) {
        this.order = order;
    }

    public float getTotalPrice(){
        return  order.totalprice;
    }
    public BasePayPresenter(Context context, V view) {
        super(context, view);
    }

    @Override
    public void attachActivity(Activity activity) {
        // Must run before a WeChat payment: invokeWxPay sends a request only when wxApi is set,
        // and otherwise it logs an error.
        wxApi=WXAPIFactory.createWXAPI(activity,null);
    }

    @Override
    public void onRefresh() {
        paymentType=PAYMENT_TYPE.WX;
        view.showNetworkError();
    }

    @Override
    public void onRetry() {
        paymentType=PAYMENT_TYPE.ALI;
        view.hideNetworkError();
    }

    @Override
    public void detachActivity(Activity activity) {
        // Switching on a null paymentType throws NullPointerException, so onRefresh, onRetry or a
        // subclass must set it first; only a subclass can choose WALLET, since neither override
        // here selects it.
        switch (paymentType){
            case WX:
                payWithWeChat();
                break;
            case ALI:
                payWithAli(activity);
                break;
            case WALLET:
                payByWallet();
                break;

            }
    }

    /**
     * Needs order to be set; pay data is requested for order.orderid, and on success loading is
     * hidden and the data goes straight to invokeAliPay with the same activity.
     */
    private void payWithAli(final Activity activity){
        view.showEmpty();
        addSubscription(dataManager.getAliPayInfo("AliPay", order.orderid,"Android")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response<AliPayBean>>() {
                    @Override
                    public void onNext(Response<AliPayBean> result) {
                            super.onNext(result);
                        aliPayBean=result.data;
                        view.hideLoading();
                        invokeAliPay(activity,aliPayBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }
    /**
     * Follows the same fetch-then-invoke flow as payWithAli, but the view shows loading before
     * invokeWxPay, and the SDK call goes through wxApi rather than an activity.
     */
    private void payWithWeChat(){
        view.showEmpty();
        addSubscription(dataManager.getWxPayInfo("Wechat", order.orderid)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response<WXPayBean>>() {
                    @Override
                    public void onNext(Response<WXPayBean> result) {
                        super.onNext(result);
                        wxPayBean=result.data;
                        view.showLoading();
                        invokeWxPay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                }));
    }

    /**
     * Hook for subclasses; by default it does nothing, so WALLET makes no request.
     */
    protected void payByWallet(){

    }
    private void invokeWxPay(){
        try{
            // Needs both the API from attachActivity and the fetched pay data; the request fields
            // are copied one by one from wxPayBean.
            if(wxApi!=null&&wxPayBean!=null){
                wxApi.registerApp("YOUR_WX_APP_ID");
                PayReq payReq=new PayReq();
                payReq.appId="YOUR_WX_APP_ID";
                payReq.partnerId = wxPayBean.partnerid;
                payReq.prepayId = wxPayBean.prepayid;
                payReq.packageValue = wxPayBean.package_extend;
                payReq.nonceStr = wxPayBean.noncestr;
                payReq.timeStamp = wxPayBean.timestamp;
                payReq.sign = wxPayBean.sign;
                wxApi.sendReq(payReq);
            }else {
                com.orhanobut.logger.Logger.e("微信api初始化失败或者微信支付信息获取失败");
            }
        }catch (NullPointerException e1){
            e1.printStackTrace();
        }

    }

    private void invokeAliPay(final Activity activity, final AliPayBean bean){
        try {
            // Encodes the sign on the bean itself before it is quoted into the order string; UTF-8
            // always exists, but the checked exception still has to be caught.
            bean.sign= URLEncoder.encode(bean.sign,"UTF-8");
            // With data k=v, a sign of "a b" (encoded as a+b) and sign_type S, payInfo is
            // k=v&sign="a+b"&sign_type="S".
            final String payInfo =bean.data+"&sign="+ "\""+ bean.sign+ "\""+"&sign_type="+"\""+bean.sign_type+"\"";
            com.orhanobut.logger.Logger.i(payInfo);
        // Emits payInfo once on the io scheduler, so the synchronous PayTask.pay call runs off the
        // main thread; the results come back to the main thread for the view.
        addSubscription    (Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(rx.Subscriber<? super String> subscriber) {
                        subscriber.onNext(payInfo);
                }
            }).subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String aliPayInfo) {
                        PayTask payTask=new PayTask(activity);
                        String result=payTask.pay(aliPayInfo);
                      return   Observable.just(result);
                    }
                })
                .flatMap(new rx.functions.Func1<String, Observable<com.alipay.b>>() {
                    @Override
                    public Observable<com.alipay.b> call(String result) {
                            com.alipay.b aliResult=new com.alipay.b(result);
                    return  Observable.just(aliResult);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<com.alipay.b>() {
                    @Override
                    public void onNext(com.alipay.b result) {
                            super.onNext(result);
                        String resultStatus = result.a();
                        String success=result.d();
                        com.orhanobut.logger.Logger.i(String.format("resultStatus:%s  success:%s  sign:%s",resultStatus,success,result.e()));
                        // Only status 9000 together with success "true" counts as paid; 8000 lets
                        // the user retry, and any other status, such as 9000 with success "false",
                        // shows pay_fail.
                        if (TextUtils.equals(resultStatus, "9000")&&TextUtils.equals(success,"true")) {
                            view.showContent();
                        } else if(TextUtils.equals(resultStatus,"8000")){
                            view.showRetry();
                        }else if(TextUtils.equals(resultStatus,"6001")){
                            // 6001: no error is shown
                        }
                        else {
                            view.showParamsError(new ParamsException(context.getString(R.string.pay_fail)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            super.onError(e);
                        // An error anywhere in the chain, including inside PayTask.pay or while
                        // the result is wrapped, ends in the same pay_fail message.
                        view.showParamsError(new ParamsException(context.getString(R.string.pay_fail)));
                    }
                }))
           ;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }
}
