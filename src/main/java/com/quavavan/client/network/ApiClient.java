/*
 * Provides the app's single entry point for server calls. Callers get the shared ApiClient from
 * getInstance(), and each method hands its arguments to an ApiService proxy built by
 * ServiceFactory, returning an Observable of Response. Most methods forward their arguments one to
 * one. A few do work first: getQueryByNumber turns a file path into multipart parts before
 * uploadFile, saveAddress flattens a DeliveryAddress into a form map for postFormData, and
 * getEarnings picks between two earnings endpoints. The only shared state is the static service
 * proxy, assigned once at class load; several methods accept an argument but send null or a
 * constant in its place.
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
import com.dalretec.android.net.ResponseFunc;
import com.dalretec.android.net.ServiceFactory;
import com.dalretec.android.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Every call forwards to the shared service and applies the same subscribeOn(Schedulers.io()) and map(new
 * ResponseFunc()) chain before returning, so callers get one uniform stream type. A new endpoint
 * should keep that chain so it behaves like the rest.
 */
public class ApiClient implements ApiService {

    /**
     * The only instance, since the constructor is private. Static fields initialize in textual
     * order, so this object exists before service below is assigned; a constructor that read
     * service would see null.
     */
    private static final ApiClient INSTANCE = new ApiClient();
    /**
     * Built once, at class load, from the ApiService interface, and shared by every request.
     * ApiClient implements the same interface to wrap these calls, so methods must call service
     * rather than this, or they would recurse into themselves.
     */
    private static ApiService service = ServiceFactory.create(ApiService.class);

    private ApiClient() {

    }

    /**
     * Returns the same eagerly built object on every call; no lazy creation or locking is needed,
     * because class initialization runs once.
     */
    public static ApiClient getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Response<AppBean>> checkAppVersion(String device, int version) {
        // The device argument is not forwarded: the service always receives the literal "1", and
        // only version comes from the caller. This chain adds no observeOn, so a caller that
        // updates views must switch threads itself.
        return service.checkAppVersion("1", version).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> submitFeedback(String content, String telephone) {
        return service.submitFeedback(content, telephone).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<QueryBean>> getQueryByNumber(String path) {
        // new File only wraps the path and reads nothing. OkHttp reads the file contents when the
        // request body is written, so a missing file shows up then, not as an exception from this
        // method.
        File file = new File(path);
        // MultipartBody.FORM (multipart/form-data) is reused as the content type of both the file
        // part and the text part below.
        RequestBody imagePart = RequestBody.create(MultipartBody.FORM, file);
        // Goes through uploadFile rather than service, so the scheduling and mapping are applied
        // once, there. The file is sent under the form name "filed" with its own file name, and
        // the second part holds what StringUtils.describeFile returns for the same path.
        return uploadFile(
                MultipartBody.Part.createFormData("filed", file.getName(), imagePart),
                RequestBody.create(MultipartBody.FORM, StringUtils.describeFile(path)));
    }

    @Override
    public Observable<Response<QueryBean>> uploadFile(MultipartBody.Part file, RequestBody content) {
        return service.uploadFile(file, content).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<AreaBean>>> getProvinces(String data) {
        // The data argument is ignored and null is sent, so the request does not depend on what
        // the caller passes.
        return service.getProvinces(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<AreaBean>>> getDistricts(String street) {
        // As with getProvinces, street is dropped and null is sent in its place.
        return service.getDistricts(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<AreaBean>>> getCitiesByProvince(String areaCode) {
        return service.getCitiesByProvince(areaCode).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<AreaBean>>> getAreas(String type, String cityCode) {
        return service.getAreas(type, cityCode).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<MessageBean>>> getMessages(@Field("null") String data) {
        // Unlike most argument-free lookups here, data is forwarded as given, including null. The
        // @Field annotations on this class's parameters do not build the request; the form fields
        // come from the declaration that service uses.
        return service.getMessages(data).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<MessageBean>>> getMessagesByType(@Field("page") int data, @Field("type") int type) {
        // page and type go through unchanged; no range check is made, so a page of 0 or below
        // reaches the server as is.
        return service.getMessagesByType(data, type).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<LogisticsBean>>> getSubOrderLogistics(@Field("suborderid") String suborderid) {
        return service.getSubOrderLogistics(suborderid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<LogisticsBean>>> getDeliveryLogistics(@Field("deliveryplanid") String deliveryplanid) {
        return service.getDeliveryLogistics(deliveryplanid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> updateOrderName(String orderId, String name) {
        return service.updateOrderName(orderId, name).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<SubmitOrderBean>> submitPackageOrder(@Field("commoditys") String data, @Field("addrid") String addrid, @Field("price") String price, @Field("packageid") int packageid, @Field("deliveryday") int deliveryday) {
        // All five values are forwarded in the same order. price travels as a String, so the
        // caller formats the amount.
        return service.submitPackageOrder(data, addrid, price, packageid, deliveryday).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<SubmitOrderBean>> submitChildOrder(@Field("commoditys") String data, @Field("parentid") String parentid, @Field("price") String price) {
        return service.submitChildOrder(data, parentid, price).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> sendSmsCode(String mobile, int type) {
        // Each SMS call stands alone: nothing here keeps the mobile or type used by sendSmsCode,
        // so the caller must pass both again to verifySmsCode.
        return service.sendSmsCode(mobile, type).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> verifySmsCode(String code, int type, String mobile) {
        return service.verifySmsCode(code, type, mobile).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<ShareBean>> getShareInfo(int id, String type) {
        return service.getShareInfo(id, type).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<LoginInfo>> login(String mobile, String password, String deviceno, int type) {
        // mobile, password, deviceno and type go to the service in that order, unchanged; keeping
        // the returned LoginInfo is up to the caller.
        return service.login(mobile, password, deviceno, type).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> register(String mobile, String password, String sms) {
        return service.register(mobile, password, sms).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> changePasswordByUser(String newpwd, String oldpwd, String confirmpwd) {
        // The order is newpwd, oldpwd, confirmpwd; a caller that swapped the first two would send
        // the passwords in the wrong fields.
        return service.changePasswordByUser(newpwd, oldpwd, confirmpwd).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> loginByCode(String mobile, String sms, String deviceno) {
        return service.loginByCode(mobile, sms, deviceno).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> resetPassword(String mobile, String sms, String newpwd, String confirmpwd) {
        return service.resetPassword(mobile, sms, newpwd, confirmpwd).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> verifyIdCode(@Field("idcode") String idcode) {
        return service.verifyIdCode(idcode).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> fetchProfile(String data) {
        // data is ignored; the (String) cast only gives the null literal a static type for the
        // call.
        return service.fetchProfile((String) null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> fetchUrlContent(String url) {
        // url is forwarded unchanged; the service declaration decides how it becomes a request.
        return service.fetchUrlContent(url).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> updateNickname(String nickname) {
        return service.updateNickname(nickname).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<WalletBean>> getWallet(String data) {
        return service.getWallet(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> changePassword(String oldpwd, String newpwd) {
        // Takes oldpwd before newpwd, the reverse of the first two parameters of
        // changePasswordByUser.
        return service.changePassword(oldpwd, newpwd).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> resetPayPassword(String mobile, String sms, String newpwd, String confirmpwd) {
        return service.resetPayPassword(mobile, sms, newpwd, confirmpwd).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<QueryBean>> getAccountSummary(String data) {
        return service.getAccountSummary(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> verifyMobile(String sms, String mobile, String type) {
        return service.verifyMobile(sms, mobile, type).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<FavoriteGoodsBean>>> getFavoriteGoods(@Field("page") int page) {
        return service.getFavoriteGoods(page).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<LinkBean>>> getLinksByPage(@Field("page") int page) {
        // Shares its signature with getLinkList and getLinksPage, but each goes to its own service
        // method, so choosing the method chooses the request.
        return service.getLinksByPage(page).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<LinkBean>>> getLinkList(@Field("page") int page) {
        return service.getLinkList(page).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> removeFavorite(String favouriteId, int type) {
        // removeFavorite and addFavorite take the same (favouriteId, type) pair, so code that
        // toggles a favourite can reuse the values it already has.
        return service.removeFavorite(favouriteId, type).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<QueryBean>> getQueryByPrice(float areaprice) {
        // areaprice is a float here, while updateCartItem takes an int areaprice; each is
        // forwarded in its own type without conversion.
        return service.getQueryByPrice(areaprice).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> addFavorite(String favouriteId, int type) {
        return service.addFavorite(favouriteId, type).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<OrderBean>>> getOrdersByPageAndStatus(int status, int page) {
        // status comes before page, so getOrdersByPageAndStatus(2, 1) sends status 2 and page 1
        // despite the method name's order.
        return service.getOrdersByPageAndStatus(status, page).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<QueryBean>> getOrderQuery(String orderno) {
        return service.getOrderQuery(orderno).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<OrderBean>>> getOrdersPage(int page) {
        return service.getOrdersPage(page).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<BankCardBean>>> getBankCards(String data) {
        return service.getBankCards(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> deleteBankCard(@Field("cardid") String bankcardid) {
        // The parameter is named bankcardid, but its annotation uses the form name "cardid"; the
        // value goes to service.deleteBankCard unchanged.
        return service.deleteBankCard(bankcardid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> addBankCard(String name, String cardno, String bankname, String cardtype) {
        // The four card fields are forwarded in the order name, cardno, bankname, cardtype, with
        // nothing checked here.
        return service.addBankCard(name, cardno, bankname, cardtype).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<BankCardBean>> getBankCardByNumber(@Field("cardno") String cardno) {
        return service.getBankCardByNumber(cardno).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<BankBean>>> getBanks(@Field("null") String data) {
        // data is declared but null is sent.
        return service.getBanks(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> withdrawCash(String bankcardid, int amount, String password) {
        // amount is an int, so a fractional amount must be resolved before calling; the card id
        // and password are passed along with it.
        return service.withdrawCash(bankcardid, amount, password).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<TradeRecordsBean>>> getTradeRecords(int index) {
        // index goes through as given; getTradeRecords and getWithdrawRecords page through
        // separate endpoints using the same int argument.
        return service.getTradeRecords(index).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }


    @Override
    public Observable<Response<List<WithdrawCashRecordsBean>>> getWithdrawRecords(int index) {
        return service.getWithdrawRecords(index).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    /**
     * Not part of the interface, so it can be reached only through ApiClient. It builds the form
     * map, then posts it through postFormData, which supplies the usual chain; the same call
     * serves new and existing addresses.
     */
    public Observable<Response<QueryBean>> saveAddress(DeliveryAddress address) {
        return postFormData(toAddressMap(address));
    }

    @Override
    public Observable<Response<QueryBean>> postFormData(Map<String, String> data) {
        return service.postFormData(data).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> postAddressData(Map<String, String> data) {
        // Takes a raw map like postFormData but is not used by saveAddress; the caller must supply
        // field names the server expects.
        return service.postAddressData(data).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    // Form fields for an address; "addrid" is only sent for an existing address
    private Map<String, String> toAddressMap(DeliveryAddress address) {
        // A new map on each call, so no fields carry over between saves. HashMap accepts null
        // values, so a null address field is put as null and left to the service.
        Map<String, String> data = new HashMap<>();

        if(!StringUtils.isEmpty(address.id)) {
            data.put("addrid", address.id);
        }

        data.put("province", address.province);
        data.put("city", address.city);
        data.put("area", address.area);
        data.put("address", address.address);
        data.put("name", address.name);
        data.put("mobile", address.mobile);
        // Concatenating with "" turns status into its string form; a numeric status of 1 becomes
        // "1".
        data.put("status", "" + address.status);

        return data;
    }

    @Override
    public Observable<Response> deleteAddress(String addrid) {
        return service.deleteAddress(addrid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<DeliveryAddress>>> getAddresses(String data) {
        // data is not forwarded; null is sent.
        return service.getAddresses(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    public Observable<Response<WrapperDeliveryAddressBean>> getAddressInfo() {
        // A form that needs no argument. getDefaultAddress ignores its data anyway, so passing
        // null here changes nothing.
        return getDefaultAddress(null);
    }

    @Override
    public Observable<Response<WrapperDeliveryAddressBean>> getDefaultAddress(String data) {
        return service.getDefaultAddress(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<HomePageBean>> getHomePage(String data) {
        // getHomePage and getCart below both send null regardless of data.
        return service.getHomePage(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<CartBean>>> getCart(String data) {
        return service.getCart(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> removeCartItem(String cartid) {
        return service.removeCartItem(cartid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> updateCartItem(String skuid, String status, int areaprice, int num) {
        // Values are forwarded in the order skuid, status, areaprice, num; num is not checked for
        // zero or negative counts here.
        return service.updateCartItem(skuid, status, areaprice, num).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<GoodsBean>> getGoodsDetail(String comityid) {
        return service.getGoodsDetail(comityid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> updateCartCount(String cartid, int num) {
        // updateCartCount addresses a cart entry by cartid, while updateCartItem addresses it by
        // skuid; both forward num unchanged.
        return service.updateCartCount(cartid, num).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> checkoutCommodities(String data) {
        // data is sent as one String, so any serialization of the chosen commodities must happen
        // before this call.
        return service.checkoutCommodities(data).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> getCategoryDetail(String categoryId) {
        // Returns a raw Response, so the payload has no declared type and callers must cast it.
        return service.getCategoryDetail(categoryId).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<CategoryBean>>> getCategories(String data) {
        // Forwards data, unlike getHomePage and getCart, which drop theirs.
        return service.getCategories(data).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<GoodsBean>>> getGoodsByCategory(int categoryId, String extra) {
        return service.getGoodsByCategory(categoryId, extra).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<OrderBean>>> getOrdersByStatus(String status) {
        return service.getOrdersByStatus(status).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> deleteOrder(String orderid) {
        return service.deleteOrder(orderid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> confirmReceipt(String orderid) {
        return service.confirmReceipt(orderid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<SubmitOrderBean>> submitOrderWithStore(String data, String addrid, String price, String storeid) {
        // Same shape as submitPackageOrder, but with storeid last; all four Strings are passed
        // through unchanged.
        return service.submitOrderWithStore(data, addrid, price, storeid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<OrderBean>> getOrderDetail(String orderid) {
        return service.getOrderDetail(orderid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<OrderBean>> getOrderByNumber(@Field("orderno") String orderno) {
        return service.getOrderByNumber(orderno).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<PackageOrderBean>>> getPackageOrders(@Field("null") String data) {
        // getPackageOrders and getPackageOrderInfo both send null in place of data.
        return service.getPackageOrders(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<PackageOrderBean>> getPackageOrderDetail(@Field("orderid") String orderid) {
        return service.getPackageOrderDetail(orderid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<PackageOrderBean>> getPackageOrderInfo(@Field("null") String data) {
        return service.getPackageOrderInfo(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> updateOrderAddress(@Field("orderid") String orderid, @Field("addrid") String addr) {
        // The parameter named addr is sent as addrid, after orderid.
        return service.updateOrderAddress(orderid, addr).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> updateDeliveryDay(@Field("orderid") String orderid, @Field("deliveryday") int day) {
        // day is an int, forwarded without a range check.
        return service.updateDeliveryDay(orderid, day).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<GoodsBean>>> searchGoods(int stationid, String fcname) {
        // Here stationid is an int and comes first; getGoodsListByCategory below takes the station
        // id as a String in second place.
        return service.searchGoods(stationid, fcname).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<GoodsBean>>> getGoodsListByCategory(int categoryid, String stationid) {
        return service.getGoodsListByCategory(categoryid, stationid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<GoodsBean>>> getGoodsByCategoryList(int categoryid, String stationid) {
        // Same signature as getGoodsListByCategory; only the service method differs, so the method
        // name alone decides the request.
        return service.getGoodsByCategoryList(categoryid, stationid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<SubmitOrderBean>> createOrder(String commodities, String addressId, String orderType, float extra) {
        // extra is a float sent without rounding; orderType is a String.
        return service.createOrder(commodities, addressId, orderType, extra).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<OrderScheduleBean>>> getOrderSchedule(@Field("orderid") String orderid) {
        return service.getOrderSchedule(orderid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<AliPayBean>> getAliPayInfo(String payType, String orderNo, String price) {
        // getAliPayInfo takes a price while getWxPayInfo does not; both forward payType and the
        // order number unchanged.
        return service.getAliPayInfo(payType, orderNo, price).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<WXPayBean>> getWxPayInfo(String payType, String orderNo) {
        return service.getWxPayInfo(payType, orderNo).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> payOrderWithPassword(String ordernu, String password) {
        // The order number parameter is named ordernu and is sent together with the password only.
        return service.payOrderWithPassword(ordernu, password).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> submitOrderAction(@Field("orderid") String orderid) {
        return service.submitOrderAction(orderid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<VipHomePageBean>> getVipHomePage(@Field("null") String data) {
        return service.getVipHomePage(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> updateMemberInfo(String userid, int sex, String nickname, String photo, String address) {
        // Values go in the order userid, sex, nickname, photo, address; sex is an int, the rest
        // are Strings, all unchanged.
        return service.updateMemberInfo(userid, sex, nickname, photo, address).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<MemberBean>>> getMembers(String data) {
        return service.getMembers(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> bindInvitationCode(String inviteID) {
        return service.bindInvitationCode(inviteID).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    // Type 0 loads the paged earnings, any other type the filtered list
    public Observable<Response<List<EarningsBean>>> getEarnings(int page, String year, int type) {
        // In the other branch, page fills the first parameter of getEarningsByUser and year the
        // second, so getEarnings(3, y, 1) calls getEarningsByUser(3, y); with type 0, year is not
        // used.
        return type == 0 ? getEarningsPage(page) : getEarningsByUser(page, year);
    }

    @Override
    public Observable<Response<List<EarningsBean>>> getEarningsPage(int page) {
        return service.getEarningsPage(page).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<EarningsBean>>> getEarningsByUser(int type, String stationId) {
        // Called directly or through getEarnings, which passes its page and year as these two
        // arguments.
        return service.getEarningsByUser(type, stationId).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<UserBean>> getUserInfo(@Field("null") String data) {
        // getUserInfo, getAgentInfo, getMonthCommissions and getJobs all send null in place of
        // data.
        return service.getUserInfo(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<AgentsBean>> getAgentInfo(@Field("null") String data) {
        return service.getAgentInfo(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<MonthCommissionBean>>> getMonthCommissions(@Field("null") String data) {
        return service.getMonthCommissions(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<JobBean>>> getJobs(@Field("null") String data) {
        return service.getJobs(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<LinkBean>>> getLinksByCategory(String linktype, int nature) {
        return service.getLinksByCategory(linktype, nature).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response<List<CategoryBean>>> getCategoryTree(String data) {
        // Forwards data as getCategories does; the two differ only in the service method called.
        return service.getCategoryTree(data).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }


    @Override
    public Observable<Response<List<LinkBean>>> getLinksPage(@Field("page") int page) {
        // A third paged link call with the same int page signature as getLinksByPage and
        // getLinkList.
        return service.getLinksPage(page).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> submitCommodity(String cid) {
        return service.submitCommodity(cid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> resetLoginPasswd(String mobile, String pwd, String code) {
        // The order is mobile, pwd, code, unlike resetPassword, which takes the SMS code second
        // and two password fields.
        return service.resetLoginPasswd(mobile, pwd, code).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> updateHead(String head) {
        // head is forwarded as a plain String; updateMemberInfo also carries a photo value, but
        // the two are separate requests.
        return service.updateHead(head).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> logout(String data) {
        // data is ignored and null is sent; clearing any local session after logout is up to the
        // caller.
        return service.logout(null).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }

    @Override
    public Observable<Response> applyRefund(String orderid) {
        // orderid is forwarded unchanged, and the raw Response is returned like the other action
        // calls here.
        return service.applyRefund(orderid).subscribeOn(Schedulers.io()).map(new ResponseFunc());
    }
}
