/*
 * Drives gifting an order: onLoad fetches the order for the id set by setOrderId, giftOrder saves
 * a note against it on the server, and shareTo builds share content for the chosen channel. Share
 * content is fetched once and cached in shareBean, and later shares reuse it and only rebuild its
 * link from the current note. The note used for the link comes from setNote, not from giftOrder,
 * so the two are kept separately.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.R;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.QueryBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.OrderEvent2;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;

/**
 * @desc 订单详情界面的分享
 **/
public class OrderSharePresenter extends BasePresenter<OrderShareContract.View2>
		implements OrderShareContract.Presenter {

    private String orderId;
    /**
     * Holds the last loaded order; null until loadOrder succeeds.
     */
    private OrderBean order;
    /**
     * Null until the first successful share query; after that, shareTo uses it without another
     * request.
     */
    private ShareBean shareBean;
    /**
     * Selects the order lookup in loadOrder: 1 requests order detail, and any other value,
     * including the default 0, looks the order up by number.
     */
    private int type = 0;
    private String note;

	public OrderSharePresenter(Context context, OrderShareContract.View2 view) {
		super(context, view);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

    public OrderBean getOrder(){
        return order;
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        loadOrder(orderId);
    }

	@Override
	public void shareTo(final int shareType) {
		// A cached shareBean is reused, but its link is rebuilt first so that a note set since the
		// last share is included.
		if(shareBean != null){
			updateShareLink();
			view.showShare(shareBean, shareType);
		} else {
			addSubscription(dataManager.getOrderQuery(orderId)
					.doOnSubscribe(new rx.functions.Action0() {
						@Override
						public void call() {
							view.showShareLoading();
						}
					})
					.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new ResponseSubscriber() {
						@Override
						public void onNext(Object o) {
							onResponse((Response) o);
						}

						public void onResponse(Response<QueryBean> o) {
							super.onNext(o);
							// The query's url becomes the share link through buildShare before the
							// share is shown.
							buildShare(o.data.url);
							view.showShare(shareBean, shareType);
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							view.showError(e);
						}
					}));
		}
	}

    /** Always loads the order set by {@link #setOrderId(String)}; the argument is not used. */
    @Override
    public void loadOrder(String orderId) {
        Observable<Response<OrderBean>> ob;
        if(type == 1){
            ob = dataManager.getOrderDetail(this.orderId);
        }else{
            ob = dataManager.getOrderByNumber(this.orderId);
        }
        addSubscription(ob.doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                view.showOrderLoading();
                            }
                        })
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                onResponse((Response) o);
                            }

                            public void onResponse(Response<OrderBean> o) {
                                super.onNext(o);
                                order = o.data;
                                view.showOrder(order);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                view.onOrderError(e);
                            }
                        }));
    }

    @Override
    public void giftOrder(final String note) {
        // The note is sent to the server but not stored in the note field, so it changes the share
        // link only if setNote is also called.
        addSubscription(dataManager.updateOrderName(orderId, note)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showSubmitProgress();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((Response) o);
                    }

                    public void onResponse(Response o) {
                        super.onNext(o);
                        view.onNoteSaved(note);
                        // Posts the held order, which OrderListPresenter uses to replace its
                        // matching item; it is null if the order has not loaded yet.
                        EventBusHolder.getBus().post(new OrderEvent2(order));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onNoteError(e);
                    }
                }));
    }

	private void buildShare(String shareId){
		if(shareBean == null)
			shareBean = new ShareBean();
		
		// The fixed texts and icon are set on every build; orgiLink keeps the bare link so
		// updateShareLink can append a note to it repeatedly without stacking.
		shareBean.url = "";
		shareBean.ico = R.drawable.ic_share_gift;
		shareBean.link = shareId;
        shareBean.orgiLink = shareBean.link;
		shareBean.title = "\u793c\u591a\u4eba\u4e0d\u602a\uff0c\u6cb9\u591a\u4e0d\u574f\u83dc\u3002";
		shareBean.remark = "\u56e0\u4e3a\u8bc6\u793c\uff0c\u597d\u53cb\u7ed9\u60a8\u201c\u98df\u793c\u201d\uff01\u8bf7\u7b11\u7eb3\u3002";
        updateShareLink();
	}

    private void updateShareLink(){
        // With note "a b" and orgiLink "base", the link becomes "base&msg=a+b", since URLEncoder
        // turns a space into a plus; an empty note restores the bare link.
        if(!StringUtils.isEmpty(note)){
            try {
                shareBean.link = shareBean.orgiLink + "&msg=" + URLEncoder.encode(note, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 encoding is reported as unsupported, the note is dropped and the bare
                // link is used.
                e.printStackTrace();
                shareBean.link = shareBean.orgiLink;
            }
        }else{
            shareBean.link = shareBean.orgiLink;
        }
    }

    /**
     * Read only when a share link is built, so it takes effect on the next shareTo.
     */
    public void setNote(String note){
        this.note = note;
    }
}
