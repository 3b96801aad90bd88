/*
 * Pages the user's favorite goods into the inherited items list and removes one favorite at a
 * time, dropping it from that list only after the server confirms.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.FavoriteGoodsBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.List;

import rx.Observable;

public class FavoriteGoodsPresenter extends PagedListPresenter<FavoriteGoodsContract.View2, FavoriteGoodsBean>
		implements FavoriteGoodsContract.Presenter {

	public FavoriteGoodsPresenter(Context context, FavoriteGoodsContract.View2 view) {
		super(context, view);
	}

	@Override
	public Observable<Response<List<FavoriteGoodsBean>>> request() {
		return dataManager.getFavoriteGoods(pageIndex);
	}

	@Override
	public void removeFavorite(final FavoriteGoodsBean favorite) {
		// Same removeFavorite call as the link list, but with 1 where that one passes 2.
		dataManager.removeFavorite(favorite.id, 1)
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						// The view redraws the list as soon as the removal request starts, before
						// any reply arrives.
						view.showList();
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

						// The index is read before removal so the view learns which row the item
						// held; indexOf matches by equals and gives -1 when the item is no longer
						// in items.
						int pos = items.indexOf(favorite);
						items.remove(favorite);
						view.onItemRemoved(pos);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.showError(e);
					}
				});
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
