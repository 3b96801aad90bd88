/*
 * Collects app-wide literals. These are integer codes for modes, request codes, tabs, sorts,
 * categories, statuses and types, plus string keys named PARAM_, KEY_, ACTION_ and TAG_. Nothing
 * here computes anything; other code refers to these names so each literal value lives in one
 * place.
 */
package com.quavavan.client.constant;

/**
 * @Description:常量类
 */
public class Constants {
    /**
     * A single tag string shared by callers, so their log lines can be grouped under one value.
     */
    public static final String LOG_TAG = "myTag";

    /**
     * Many groups below reuse the same small integers; MODE_ONE, REQUEST_CODE_ONE, TAB_INDEX_ONE
     * and SORT_ONE are all 1. The names separate meanings that the values do not, so one switch
     * cannot list two of them as case labels.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Request codes run from 1 to 11 without gaps. A new one needs a value outside this run so
     * that it stays distinct from the others.
     */
    public static final int REQUEST_CODE_ONE = 1;
    public static final int REQUEST_CODE_TWO = 2;
    public static final int REQUEST_CODE_THREE = 3;
    public static final int REQUEST_CODE_FOUR = 4;
    public static final int REQUEST_CODE_FIVE = 5;
    public static final int REQUEST_CODE_SIX = 6;
    public static final int REQUEST_CODE_SEVEN = 7;
    public static final int REQUEST_CODE_EIGHT = 8;
    public static final int REQUEST_CODE_NINE = 9;
    public static final int REQUEST_CODE_TEN = 10;
    public static final int REQUEST_CODE_ELEVEN = 11;
    /**
     * Tab indexes start at 1 here, not 0.
     */
    public static final int TAB_INDEX_ONE = 1;
    public static final int TAB_INDEX_TWO = 2;
    public static final int TAB_INDEX_THREE = 3;
    public static final int TAB_INDEX_FOUR = 4;
    public static final int TAB_INDEX_FIVE = 5;
    public static final int SORT_ONE = 1;
    public static final int SORT_TWO = 2;
    public static final int SORT_THREE = 3;
    public static final int FLAG_ON = 1;
    /**
     * CATEGORY_ONE and CATEGORY_TWO continue further down with CATEGORY_THREE through
     * CATEGORY_EIGHT, giving codes 1 to 8 split across two places.
     */
    public static final int CATEGORY_ONE = 1;
    public static final int CATEGORY_TWO = 2;
    //更改商城页面到vip专区
    public static final String ACTION_CHANGE_TAB_2_VIP = "android.action.change_tab_2_vip";
    /**
     * Message types 2 and 3 sit here, while MSG_TYPE_ONE is declared further down.
     */
    public static final int MSG_TYPE_TWO = 2;
    public static final int MSG_TYPE_THREE = 3;
    /**
     * Order page indexes start at 0, unlike the tab indexes above.
     */
    public static final int ORDER_PAGE_ZERO = 0;
    public static final int ORDER_PAGE_ONE = 1;
    public static final int ORDER_PAGE_TWO = 2;
    public static final int ORDER_PAGE_THREE = 3;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    /**
     * 0 means off and 1 means on, the same pairing FAV_CANCEL and FAV_ADD use below.
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    /**
     * The literal text "null", which is also what Java string concatenation prints for a null
     * reference; DeliveryAddress.getAddress shows it for a missing name.
     */
    public static final String VALUE_NULL = "null";
    public static final String VALUE_NULL_ID = "nullid";

    /**
     * PARAM_ strings are key names and are case-sensitive. Several mix case, such as isCity007,
     * isVIP and isRequired, so each must be used exactly as written.
     */
    public static final String PARAM_IS_SET_PASSWD = "is_set_passwd";
    public static final String PARAM_IS_SET_IDCODE = "is_set_idcode";
    //是否是套餐客户
    public static final String PARAM_IS_PACKAGE_USER = "is_package_user";

    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_DEVICE = "device";
    public static final String PARAM_DEVICE_TYPE = "devicetype";
    public static final String PARAM_CODE = "code";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_NICKNAME = "nickname";
    public static final String PARAM_PID = "pid";
    public static final String PARAM_CID = "cid";
    public static final int CATEGORY_THREE = 3;
    public static final int CATEGORY_FOUR = 4;
    public static final int CATEGORY_FIVE = 5;
    public static final int CATEGORY_SIX = 6;
    public static final int CATEGORY_SEVEN = 7;
    public static final int CATEGORY_EIGHT = 8;
    /**
     * Levels are declared from 2 down to 0; declaration order has no effect on their values.
     */
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_ZERO = 0;
    //积分奖励
    public static final int REWARD_POINTS = 0;
    //推广奖励
    public static final int REWARD_PROMOTION = 1;

    /**
     * Payment comes in two forms: a string (PAY_ALIPAY, PAY_WECHAT) and an int (PAY_TYPE_ALIPAY 1,
     * PAY_TYPE_WECHAT 2). Code that compares one form must not be handed the other.
     */
    public static final String PAY_ALIPAY = "AliPay";
    public static final String PAY_WECHAT = "Wechat";
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WECHAT = 2;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;
    /**
     * SHARE_SCENE, CARD_KIND and ORDER_KIND each pair 1 and 2, the one-based numbering most groups
     * here share. Only the MODE, ORDER_PAGE, LEVEL, SWITCH, FAV and REWARD groups use 0.
     */
    public static final int SHARE_SCENE_ONE = 1;
    public static final int SHARE_SCENE_TWO = 2;
    public static final int CARD_KIND_ONE = 1;
    public static final int CARD_KIND_TWO = 2;
    public static final int ORDER_KIND_ONE = 1;
    public static final int ORDER_KIND_TWO = 2;
    /**
     * 0 cancels and 1 adds, the same mapping stated for PARAM_FAV_TYPE below.
     */
    public static final int FAV_CANCEL = 0;
    public static final int FAV_ADD = 1;
    public static final int MSG_TYPE_ONE = 1;

    /**
     * KEY_ strings name stored values. Renaming one leaves anything saved under the old string
     * unreachable.
     */
    public static final String KEY_JPUSH_REGISTER_ID = "jpush_register_id";

    public static final String PARAM_COUNT = "count";
    public static final String PARAM_ORDER_ID = "orderid";
    public static final String PARAM_ORDER_NO = "orderno";
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_CLIENT = "client";
    //轮播图位置参数名称
    public static final String PARAM_POSITION = "position";
    public static final String PARAM_PAY_PASSWORD = "paypassword";
    public static final String PARAM_IDCODE = "idcode";
    public static final String PARAM_COMMODITIES = "commoditys";
    public static final String PARAM_CONTENT = "content";
    public static final String PARAM_FILED = "filed";
    public static final String PARAM_SHARE_TYPE = "sharetype";
    public static final String PARAM_OBJ_ID = "objid";
    public static final String PARAM_STID = "stid";
    //1表示收藏，0表示取消收藏
    public static final String PARAM_FAV_TYPE = "fav_type";
    public static final String PARAM_IS_CITY007 = "isCity007";
    public static final String PARAM_IS_VIP = "isVIP";
    public static final String PARAM_CARD_NO = "cardno";
    public static final String PARAM_CARD_ID = "cardid";
    public static final String PARAM_USER_ID = "userid";
    public static final String PARAM_USER_COUNT = "usercount";
    public static final String PARAM_IDS = "ids";
    public static final String PARAM_TYPE_ORDER = "type_order";
    public static final String PARAM_RESULT = "result";
    public static final String PARAM_SUB_ORDER_ID = "suborderid";
    public static final String PARAM_DELIVERY_PLAN_ID = "deliveryplanid";
    public static final String PARAM_PAY_TYPE = "paytype";
    public static final String PARAM_CATEGORY_ID = "categoryid";
    public static final String PARAM_CATEGORY = "category";
    public static final String PARAM_MOBILE = "mobile";
    public static final String PARAM_MSG_TYPE = "msg_type";
    public static final String PARAM_PROVINCE = "province";
    public static final String PARAM_CITY = "city";
    public static final String PARAM_ADDRESS = "address";
    public static final String PARAM_AREA = "area";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_UID = "uid";
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_PAGE = "page";
    public static final String PARAM_PAGE_SIZE = "pagesize";
    public static final String PARAM_ID = "id";
    public static final String PARAM_HEAD = "head";
    public static final String PARAM_RECOMMEND_ID = "recommid";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_OLD_PWD = "oldpwd";
    public static final String PARAM_NEW_PWD = "newpwd";
    public static final String PARAM_EXTEND = "extend";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_ADDR_ID = "addrid";
    public static final String PARAM_PRICE = "price";
    public static final String PARAM_LINK = "link";
    public static final String PARAM_SID = "sid";
    /**
     * An Android application package name rather than a parameter key, even though it sits among
     * the PARAM_ entries.
     */
    public static final String PKG_WECHAT = "com.tencent.mm";
    public static final String PARAM_SEX = "sex";
    public static final String PARAM_BIRTHDAY = "birthday";
    public static final String PARAM_PROFESSION = "profession";
    public static final String PARAM_BANK_NAME = "bankname";
    public static final String PARAM_CARD_TYPE = "cardtype";
    public static final String PARAM_BANK_CARD_ID = "bankcardid";
    public static final String PARAM_AMOUNT = "amount";
    public static final String PARAM_ORDER_NAME = "ordername";
    public static final String PARAM_DATE = "date";
    public static final String PARAM_PACKAGE_ID = "packageid";
    public static final String PARAM_DELIVERY_DAY = "deliveryday";
    public static final String PARAM_IS_REQUIRED = "isRequired";
    public static final String PARAM_PARENT_ID = "parentid";

    /**
     * Action strings match only when equal character for character, so every side must use this
     * constant.
     */
    public static final String ACTION_HTTP_RESPONSE_INVALID = "receiver.action.http_response_invalid";

    //第一次启动时是否已经创建过快捷方式
    public static final String KEY_SHORTCUT_CREATED = "shortcut_is_created";
    //启动时间
    public static final String KEY_WELCOME_LAUNCH = "welcome_launch";
    //欢迎页面的跳转参数
    public static final String KEY_WELCOME_ORDER_GOODS = "welome_order_goods";
    public static final String KEY_WELCOME_GIFT_GOODS = "welcome_gift_goods";
    //检查更新时间间隔
    public static final String KEY_LAST_UPDATE_TIME = "last_update_time";
    public static final String KEY_LAST_UPDATE_VERSION = "last_update_version";
    //用户账号
    public static final String KEY_USER_ACCOUNT = "key_user_account";
    //用户密码
    public static final String KEY_USER_PASSWD = "key_user_passwd";
    /**
     * Key names for an entity, a list, and required and optional lists; only the strings
     * themselves are fixed here.
     */
    public static final String PARAM_ENTITY = "entity";
    public static final String PARAM_LIST = "list";
    public static final String PARAM_REQUIRED_LIST = "required_list";
    public static final String PARAM_OPTIONAL_LIST = "optional_list";
    //url参数
    public static final String PARAM_URL = "url";
    public static final String PARAM_TYPE = "type";
    //索引
    public static final String PARAM_INDEX = "index";

    //服务端返回码
    public static final int RESPONSE_CODE_ONE = 1;
    public static final int RESPONSE_CODE_TWO = 2;

    /**
     * Five tag strings that must stay distinct from one another, since a lookup by tag cannot tell
     * two equal tags apart.
     */
    public static final String TAG_HOME = "homeTag";
    public static final String TAG_CATEGORY = "categoryTag";
    public static final String TAG_AGENTS = "agentsTag";
    public static final String TAG_VIP = "vipTag";
    public static final String TAG_SHOPPING_CART = "shoppingCartTag";
}
