/*
 * Retrofit declaration of the app's backend calls. Each method POSTs to a numbered ".api" path,
 * resolved against the Retrofit base URL, and returns an RxJava Observable of Response, typed with
 * a payload bean where one is expected. Most calls are form-encoded; calls with no real input send
 * one placeholder field named "null", and uploadFile alone is multipart. The commented calls group
 * by leading digit: 1xx account and wallet, 2xx goods, 3xx shared lookups, uploads and favorites,
 * 403 to 405 delivery addresses, 5xx cart and orders, 6xx members and commissions, 7xx messages,
 * 9xx payment.
 */
package com.quavavan.client.network;

import com.quavavan.client.bean.AgentsBean;
import com.quavavan.client.bean.AliPayBean;
import com.quavavan.client.bean.AppBean;
import com.quavavan.client.bean.AreaBean;
import com.quavavan.client.bean.BankBean;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.EarningsBean;
import com.quavavan.client.bean.FavoriteGoodsBean;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.HomePageBean;
import com.quavavan.client.bean.JobBean;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.bean.LoginInfo;
import com.quavavan.client.bean.LogisticsBean;
import com.quavavan.client.bean.MemberBean;
import com.quavavan.client.bean.MessageBean;
import com.quavavan.client.bean.MonthCommissionBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.OrderScheduleBean;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.bean.QueryBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.bean.TradeRecordsBean;
import com.quavavan.client.bean.UserBean;
import com.quavavan.client.bean.VipHomePageBean;
import com.quavavan.client.bean.WXPayBean;
import com.quavavan.client.bean.WalletBean;
import com.quavavan.client.bean.WithdrawCashRecordsBean;
import com.quavavan.client.bean.WrapperDeliveryAddressBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ApiService {

    /**用户注册*/
    @FormUrlEncoded
    @POST("101.api")
    Observable<Response> register(@Field("username") String username, @Field("password") String pwd, @Field("code") String code);

    /**密码登录*/
    @FormUrlEncoded
    @POST("102.api")
    Observable<Response<LoginInfo>> login(@Field("username") String username, @Field("password") String pwd, @Field("device") String device, @Field("devicetype") int devicetype);

    /**用户修改密码*/
    @FormUrlEncoded
    @POST("103.api")
    Observable<Response> changePasswordByUser(@Field("username") String username, @Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd);

    /**
     * Sends the same three fields as register (username, password and code) but to 104.api, so
     * only the path tells the server which action is meant. The reply is an untyped Response,
     * unlike login, which yields LoginInfo, so any session data must be read without a bean type.
     */
    @FormUrlEncoded
    @POST("104.api")
    Observable<Response> loginByCode(@Field("username") String username, @Field("password") String pwd, @Field("code") String code);

    /**获取个人资料*/
    @FormUrlEncoded
    @POST("105.api")
    Observable<Response> fetchProfile(@Field("null") String val);

    /**获取URL页面信息*/
    @FormUrlEncoded
    @POST("106.api")
    Observable<Response> fetchUrlContent(@Field("url") String url);

    /**修改昵称*/
    @FormUrlEncoded
    @POST("107.api")
    Observable<Response> updateNickname(@Field("nickname") String nickname);

    /**账户汇总*/
    @FormUrlEncoded
    @POST("108.api")
    Observable<Response<QueryBean>> getAccountSummary(@Field("null") String val);

    /**重置支付密码*/
    @FormUrlEncoded
    @POST("109.api")
    Observable<Response> resetPayPassword(@Field("paypassword") String pwd, @Field("idcode") String idcode, @Field("code") String code, @Field("mobile") String mobile);

    /**密码修改*/
    @FormUrlEncoded
    @POST("110.api")
    Observable<Response> changePassword(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd);

    /**重置密码*/
    @FormUrlEncoded
    @POST("111.api")
    Observable<Response> resetPassword(@Field("password") String pwd, @Field("code") String code, @Field("idcode") String idcode, @Field("mobile") String mobile);

    /**手机验证*/
    @FormUrlEncoded
    @POST("113.api")
    Observable<Response> verifyMobile(@Field("mobile") String mobile, @Field("code") String code, @Field("idcode") String idcode);

    /**账户详情*/
    @FormUrlEncoded
    @POST("114.api")
    Observable<Response<WalletBean>> getWallet(@Field("null") String val);

    /**添加银行卡*/
    @FormUrlEncoded
    @POST("115.api")
    Observable<Response> addBankCard(@Field("name") String name, @Field("cardno") String cardno, @Field("bankname") String bankname, @Field("cardtype") String cardtype);

    /**获取银行卡列表*/
    @FormUrlEncoded
    @POST("116.api")
    Observable<Response<List<BankCardBean>>> getBankCards(@Field("null") String val);

    /**删除银行卡*/
    @FormUrlEncoded
    @POST("117.api")
    Observable<Response> deleteBankCard(@Field("cardid") String cardid);

    /**提现*/
    @FormUrlEncoded
    @POST("118.api")
    Observable<Response> withdrawCash(@Field("bankcardid") String bankcardid, @Field("amount") int amount, @Field("paypassword") String pwd);

    /**获取提现明细*/
    @FormUrlEncoded
    @POST("119.api")
    Observable<Response<List<WithdrawCashRecordsBean>>> getWithdrawRecords(@Field("page") int page);

    /**获取交易明细*/
    @FormUrlEncoded
    @POST("120.api")
    Observable<Response<List<TradeRecordsBean>>> getTradeRecords(@Field("page") int page);

    /**验证身份证*/
    @FormUrlEncoded
    @POST("112.api")
    Observable<Response> verifyIdCode(@Field("idcode") String idcode);

    /**获取用户信息*/
    @FormUrlEncoded
    @POST("121.api")
    Observable<Response<UserBean>> getUserInfo(@Field("null") String val);

    /**重置登录密码*/
    @FormUrlEncoded
    @POST("122.api")
    Observable<Response> resetLoginPasswd(@Field("mobile") String mobile, @Field("password") String pwd, @Field("code") String code);

    /**修改头像*/
    @FormUrlEncoded
    @POST("123.api")
    Observable<Response> updateHead(@Field("head") String head);

    /**退出登录*/
    @FormUrlEncoded
    @POST("124.api")
    Observable<Response> logout(@Field("null") String val);

    /**********************************************************
     * 商品相关接口
     **********************************************************/

    /**首页推荐*/
    @FormUrlEncoded
    @POST("201.api")
    Observable<Response<HomePageBean>> getHomePage(@Field("null") String val);

    /**商品详情*/
    @FormUrlEncoded
    @POST("202.api")
    Observable<Response<GoodsBean>> getGoodsDetail(@Field("cid") String cid);

    /**分类商品列表*/
    @FormUrlEncoded
    @POST("203.api")
    Observable<Response<List<GoodsBean>>> getGoodsByCategory(@Field("page") int page, @Field("categoryid") String categoryid);

    /**分类列表*/
    @FormUrlEncoded
    @POST("204.api")
    Observable<Response<List<CategoryBean>>> getCategories(@Field("null") String val);

    /**分类详情*/
    @FormUrlEncoded
    @POST("205.api")
    Observable<Response> getCategoryDetail(@Field("categoryid") String categoryid);

    /**
     * Same fields and payload type as getGoodsByCategory and getGoodsByCategoryList; only the
     * path, 206.api, differs, so choosing among these three picks the server-side query. A null
     * categoryid is left out of the body, while page is always sent, so page 2 goes out as "2".
     */
    @FormUrlEncoded
    @POST("206.api")
    Observable<Response<List<GoodsBean>>> getGoodsListByCategory(@Field("page") int page, @Field("categoryid") String categoryid);

    /**
     * Third variant of the paged category lookup, on 207.api, with the same page and categoryid
     * fields and the same List<GoodsBean> payload.
     */
    @FormUrlEncoded
    @POST("207.api")
    Observable<Response<List<GoodsBean>>> getGoodsByCategoryList(@Field("page") int page, @Field("categoryid") String categoryid);

    /**搜索*/
    @FormUrlEncoded
    @POST("208.api")
    Observable<Response<List<GoodsBean>>> searchGoods(@Field("page") int page, @Field("name") String kw);

    /**
     * Sends only the goods id cid to 210.api; the reply is untyped, so a caller can check the
     * Response wrapper but gets no payload bean.
     */
    @FormUrlEncoded
    @POST("210.api")
    Observable<Response> submitCommodity(@Field("cid") String cid);

    /**购物车列表*/
    @FormUrlEncoded
    @POST("501.api")
    Observable<Response<List<CartBean>>> getCart(@Field("null") String val);

    /**更新购物车数量*/
    @FormUrlEncoded
    @POST("502.api")
    Observable<Response> updateCartCount(@Field("cid") String cid, @Field("count") int count);

    /**移除购物车商品*/
    @FormUrlEncoded
    @POST("503.api")
    Observable<Response> removeCartItem(@Field("sid") String sid);

    /**提交订单*/
    @FormUrlEncoded
    @POST("512.api")
    Observable<Response<SubmitOrderBean>> createOrder(@Field("commoditys") String commoditys, @Field("ordername") String ordername, @Field("extend") String extend, @Field("price") float price);

    /**购物车结算*/
    @FormUrlEncoded
    @POST("509.api")
    Observable<Response> checkoutCommodities(@Field("commoditys") String commoditys);

    /**
     * updateCartCount keys on cid and removeCartItem keys on sid, but this call sends both ids
     * plus count and an integer action. count and action are primitives and always go out, while a
     * null cid or sid is dropped from the body.
     */
    @FormUrlEncoded
    @POST("508.api")
    Observable<Response> updateCartItem(@Field("cid") String cid, @Field("sid") String sid, @Field("count") int count, @Field("action") int action);

    /**门店下单*/
    @FormUrlEncoded
    @POST("504.api")
    Observable<Response<SubmitOrderBean>> submitOrderWithStore(@Field("commoditys") String commoditys, @Field("addrid") String addrid, @Field("price") String price, @Field("stid") String stid);

    /**
     * Looks up by order id on 514.api and reads the payload as QueryBean, the same bean that
     * getAccountSummary, getQueryByPrice, postFormData and uploadFile return.
     */
    @FormUrlEncoded
    @POST("514.api")
    Observable<Response<QueryBean>> getOrderQuery(@Field("orderid") String orderid);

    /**配送查询*/
    @FormUrlEncoded
    @POST("519.api")
    Observable<Response<List<LogisticsBean>>> getDeliveryLogistics(@Field("deliveryplanid") String deliveryplanid);

    /**
     * The float price is written with Float.toString, so 12.5f goes out as "12.5" and 10f as
     * "10.0". createOrder sends price the same way, whereas submitOrderWithStore and
     * submitPackageOrder take price as a String and send exactly what the caller formatted.
     */
    @FormUrlEncoded
    @POST("510.api")
    Observable<Response<QueryBean>> getQueryByPrice(@Field("price") float price);

    /**设置配送时间*/
    @FormUrlEncoded
    @POST("532.api")
    Observable<Response> updateDeliveryDay(@Field("orderid") String orderid, @Field("deliveryday") int deliveryday);

    /**
     * Posts only the order id; the reply carries no payload bean.
     */
    @FormUrlEncoded
    @POST("xx.api")
    Observable<Response> submitOrderAction(@Field("orderid") String orderid);

    /**
     * Deletes by order id on 511.api. No bean comes back, so success or failure shows only in the
     * Response wrapper.
     */
    @FormUrlEncoded
    @POST("511.api")
    Observable<Response> deleteOrder(@Field("orderid") String orderid);

    /**订单查询*/
    Observable<Response<QueryBean>> getQueryByNumber(String cargono);

    /**订单列表*/
    @FormUrlEncoded
    @POST("516.api")
    Observable<Response<List<OrderBean>>> getOrdersPage(@Field("page") int page);

    /**分页查询用户某个状态的订单*/
    @FormUrlEncoded
    @POST("521.api")
    Observable<Response<List<OrderBean>>> getOrdersByPageAndStatus(@Field("page") int page, @Field("status") int status);

    /**修改订单名称*/
    @FormUrlEncoded
    @POST("520.api")
    Observable<Response> updateOrderName(@Field("orderid") String orderid, @Field("ordername") String ordername);

    /**通过状态查询订单*/
    @FormUrlEncoded
    @POST("505.api")
    Observable<Response<List<OrderBean>>> getOrdersByStatus(@Field("status") String status);

    /**订单详情*/
    @FormUrlEncoded
    @POST("507.api")
    Observable<Response<OrderBean>> getOrderDetail(@Field("orderid") String orderid);

    /**确认收货*/
    @FormUrlEncoded
    @POST("506.api")
    Observable<Response> confirmReceipt(@Field("orderid") String orderid);

    /**通过订单号查询订单*/
    @FormUrlEncoded
    @POST("523.api")
    Observable<Response<OrderBean>> getOrderByNumber(@Field("orderno") String orderno);

    /**套餐订单列表*/
    @FormUrlEncoded
    @POST("528.api")
    Observable<Response<List<PackageOrderBean>>> getPackageOrders(@Field("null") String val);

    /**套餐订单详情*/
    @FormUrlEncoded
    @POST("529.api")
    Observable<Response<PackageOrderBean>> getPackageOrderDetail(@Field("orderid") String orderid);

    /**套餐下单界面*/
    @FormUrlEncoded
    @POST("530.api")
    Observable<Response<PackageOrderBean>> getPackageOrderInfo(@Field("null") String val);

    /**提交套餐订单*/
    @FormUrlEncoded
    @POST("526.api")
    Observable<Response<SubmitOrderBean>> submitPackageOrder(@Field("commoditys") String commoditys, @Field("addrid") String addrid, @Field("price") String price, @Field("packageid") int packageid, @Field("deliveryday") int deliveryday);

    /**追单*/
    @FormUrlEncoded
    @POST("527.api")
    Observable<Response<SubmitOrderBean>> submitChildOrder(@Field("commoditys") String commoditys, @Field("parentid") String parentid, @Field("price") String price);

    /**查询子订单物流*/
    @FormUrlEncoded
    @POST("518.api")
    Observable<Response<List<LogisticsBean>>> getSubOrderLogistics(@Field("suborderid") String suborderid);

    /**计划配送*/
    @FormUrlEncoded
    @POST("517.api")
    Observable<Response<List<OrderScheduleBean>>> getOrderSchedule(@Field("orderid") String orderid);

    /**更新套餐配送地址*/
    @FormUrlEncoded
    @POST("531.api")
    Observable<Response> updateOrderAddress(@Field("orderid") String orderid, @Field("addrid") String addrid);

    /**取消订单(申请退款)*/
    @FormUrlEncoded
    @POST("533.api")
    Observable<Response> applyRefund(@Field("orderid") String orderid);

    /**
     * Posts a single field named code to 601.api and returns an untyped Response. register and the
     * SMS calls use the same field name, but each goes to its own path.
     */
    @FormUrlEncoded
    @POST("601.api")
    Observable<Response> bindInvitationCode(@Field("code") String code);

    /**用户列表*/
    @FormUrlEncoded
    @POST("603.api")
    Observable<Response<List<MemberBean>>> getMembers(@Field("null") String val);

    /**成员信息*/
    @FormUrlEncoded
    @POST("606.api")
    Observable<Response> updateMemberInfo(@Field("name") String name, @Field("sex") int sex, @Field("birthday") String birthday, @Field("profession") String profession, @Field("address") String address);

    /**
     * Takes no real input, so like the other whole-list fetches it sends only the placeholder
     * field "null" with whatever value the caller passes, and reads the payload as a list of
     * JobBean.
     */
    @FormUrlEncoded
    @POST("607.api")
    Observable<Response<List<JobBean>>> getJobs(@Field("null") String val);

    /**代理商家信息*/
    @FormUrlEncoded
    @POST("611.api")
    Observable<Response<AgentsBean>> getAgentInfo(@Field("null") String val);

    /**佣金记录*/
    @FormUrlEncoded
    @POST("605.api")
    Observable<Response<List<EarningsBean>>> getEarningsByUser(@Field("page") int page, @Field("userid") String userid);

    /**
     * Fetches a list of MonthCommissionBean from 612.api with only the placeholder field. Unlike
     * getEarningsByUser and getEarningsPage, it takes no page number.
     */
    @FormUrlEncoded
    @POST("612.api")
    Observable<Response<List<MonthCommissionBean>>> getMonthCommissions(@Field("null") String val);

    /**获取会员首页数据*/
    @FormUrlEncoded
    @POST("211.api")
    Observable<Response<VipHomePageBean>> getVipHomePage(@Field("null") String val);

    /**收益明细*/
    @FormUrlEncoded
    @POST("604.api")
    Observable<Response<List<EarningsBean>>> getEarningsPage(@Field("page") int page);

    /**获取消息列表*/
    @FormUrlEncoded
    @POST("701.api")
    Observable<Response<List<MessageBean>>> getMessages(@Field("null") String val);

    /**分类消息列表*/
    @FormUrlEncoded
    @POST("702.api")
    Observable<Response<List<MessageBean>>> getMessagesByType(@Field("page") int page, @Field("type") int type);

    /**获取地址列表数据*/
    @FormUrlEncoded
    @POST("316.api")
    Observable<Response<List<AreaBean>>> getAreas(@Field("pid") String pid, @Field("cid") String cid);

    /**获取验证码*/
    @FormUrlEncoded
    @POST("302.api")
    Observable<Response> sendSmsCode(@Field("mobile") String mobile, @Field("msg_type") int msg_type);

    /**验证验证码*/
    @FormUrlEncoded
    @POST("303.api")
    Observable<Response> verifySmsCode(@Field("code") String code, @Field("msg_type") int msg_type, @Field("mobile") String mobile);

    /**省份列表*/
    @FormUrlEncoded
    @POST("304.api")
    Observable<Response<List<AreaBean>>> getProvinces(@Field("null") String val);

    /**树形目录*/
    @FormUrlEncoded
    @POST("305.api")
    Observable<Response<List<CategoryBean>>> getCategoryTree(@Field("null") String val);

    /**链接分页*/
    @FormUrlEncoded
    @POST("306.api")
    Observable<Response<List<LinkBean>>> getLinksByCategory(@Field("category") String category, @Field("page") int page);

    /**投诉建议*/
    @FormUrlEncoded
    @POST("307.api")
    Observable<Response> submitFeedback(@Field("content") String content, @Field("contact") String contact);

    /**版本升级*/
    @FormUrlEncoded
    @POST("308.api")
    Observable<Response<AppBean>> checkAppVersion(@Field("type") String type, @Field("version") int version);

    /**获取分享信息*/
    @FormUrlEncoded
    @POST("309.api")
    Observable<Response<ShareBean>> getShareInfo(@Field("sharetype") int sharetype, @Field("objid") String objid);

    /**添加收藏*/
    @FormUrlEncoded
    @POST("310.api")
    Observable<Response> addFavorite(@Field("objid") String objid, @Field("fav_type") int fav_type);

    /**获取收藏列表*/
    @FormUrlEncoded
    @POST("311.api")
    Observable<Response<List<FavoriteGoodsBean>>> getFavoriteGoods(@Field("page") int page);

    /**删除收藏*/
    @FormUrlEncoded
    @POST("312.api")
    Observable<Response> removeFavorite(@Field("objid") String objid, @Field("fav_type") int fav_type);

    /**银行卡详情*/
    @FormUrlEncoded
    @POST("313.api")
    Observable<Response<BankCardBean>> getBankCardByNumber(@Field("cardno") String cardno);

    /**分页获取链接*/
    @FormUrlEncoded
    @POST("314.api")
    Observable<Response<List<LinkBean>>> getLinksPage(@Field("page") int page);

    /**通过省份获取城市信息*/
    @FormUrlEncoded
    @POST("315.api")
    Observable<Response<List<AreaBean>>> getCitiesByProvince(@Field("pid") String pid);

    /**查询全部区县*/
    @FormUrlEncoded
    @POST("317.api")
    Observable<Response<List<AreaBean>>> getDistricts(@Field("null") String val);

    /**获取银行列表*/
    @FormUrlEncoded
    @POST("318.api")
    Observable<Response<List<BankBean>>> getBanks(@Field("null") String val);

    /**分页查询链接*/
    @FormUrlEncoded
    @POST("319.api")
    Observable<Response<List<LinkBean>>> getLinksByPage(@Field("page") int page);

    /**
     * getLinksPage (314.api), getLinksByPage (319.api) and this call (320.api) share the single
     * page field and the List<LinkBean> payload, so only the path picks the server query;
     * getLinksByCategory adds a category field.
     */
    @FormUrlEncoded
    @POST("320.api")
    Observable<Response<List<LinkBean>>> getLinkList(@Field("page") int page);

    /**删除地址*/
    @FormUrlEncoded
    @POST("403.api")
    Observable<Response> deleteAddress(@Field("addrid") String addrid);

    /**获取配送地址*/
    @FormUrlEncoded
    @POST("404.api")
    Observable<Response<List<DeliveryAddress>>> getAddresses(@Field("null") String val);

    /**默认地址*/
    @FormUrlEncoded
    @POST("405.api")
    Observable<Response<WrapperDeliveryAddressBean>> getDefaultAddress(@Field("null") String val);

    @FormUrlEncoded
    @POST("401.api")
    Observable<Response<QueryBean>> postFormData(@FieldMap Map<String, String> data);

    /**
     * Same map-based form body as postFormData, but on 402.api, and the reply is read as an
     * untyped Response with no payload bean.
     */
    @FormUrlEncoded
    @POST("402.api")
    Observable<Response> postAddressData(@FieldMap Map<String, String> data);

    /**上传文件*/
    @Multipart
    @POST("301.api")
    Observable<Response<QueryBean>> uploadFile(@Part MultipartBody.Part filePart, @Part("extend") RequestBody extend);

    /**微信支付*/
    @FormUrlEncoded
    @POST("901.api")
    Observable<Response<WXPayBean>> getWxPayInfo(@Field("paytype") String paytype, @Field("orderid") String orderid);

    /**支付宝*/
    @FormUrlEncoded
    @POST("901.api")
    Observable<Response<AliPayBean>> getAliPayInfo(@Field("paytype") String paytype, @Field("orderid") String orderid, @Field("client") String client);

    /**支付密码支付*/
    @FormUrlEncoded
    @POST("902.api")
    Observable<Response> payOrderWithPassword(@Field("orderid") String orderid, @Field("paypassword") String paypassword);

}
