/*
 * Reads the active network from the connectivity service and classifies it: whether it is
 * available, whether it is wifi or which mobile generation, the carrier implied by the preferred
 * APN, and the HTTP proxy to use off wifi. Every query starts from getNetworkInfo, and each one
 * falls back to an UNKNOWN value, false or null when there is no active network. getOperatorType
 * builds on getApnType, which reads the telephony carriers provider and maps the APN's user column
 * to an EApnType by substring match.
 */
package com.dalretec.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class NetworkUtil {
    /**
     * Content URI of the preferred APN in the telephony provider; getApnType queries it and
     * classifies only the first row.
     */
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public enum EOperatorType {
        OPERATOR_UNKNOWN("UNKNOWN"),
        OPERATOR_CMCC("CMCC"),
        OPERATOR_CTC("CTC"),
        OPERATOR_CUC("CUC");

        private String mValue;

        private EOperatorType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum EApnType {
        APN_UNKNOWN("UNKNOWN"),
        APN_CTWAP("CTWAP"),
        APN_CTNET("CTNET"),
        APN_UNIWAP("UNIWAP"),
        APN_3GWAP("3GWAP"),
        APN_UNINET("UNINET"),
        APN_3GNET("3GNET"),
        APN_CMWAP("CMWAP"),
        APN_CMNET("CMNET");

        private String mValue;

        private EApnType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * Upper-cases the input and tests the names in the order below by substring, taking the
         * first hit. For example, "ctwap" becomes "CTWAP", fails the CTNET test and yields
         * APN_CTWAP. Null or empty input, and strings that contain none of the names, give
         * APN_UNKNOWN.
         */
        public static EApnType valueof(String str) {
            EApnType ret = APN_UNKNOWN;
            if (StringUtils.isNotEmpty(str)) {
                str = str.toUpperCase();
                if (str.contains(APN_CTNET.getValue())) {
                    ret = APN_CTNET;
                } else if (str.contains(APN_CTWAP.getValue())) {
                    ret = APN_CTWAP;
                } else if (str.contains(APN_CMNET.getValue())) {
                    ret = APN_CMNET;
                } else if (str.contains(APN_CMWAP.getValue())) {
                    ret = APN_CMWAP;
                } else if (str.contains(APN_UNIWAP.getValue())) {
                    ret = APN_UNIWAP;
                } else if (str.contains(APN_3GWAP.getValue())) {
                    ret = APN_3GWAP;
                } else if (str.contains(APN_UNINET.getValue())) {
                    ret = APN_UNINET;
                } else if (str.contains(APN_3GNET.getValue())) {
                    ret = APN_3GNET;
                }
            }
            return ret;
        }
    }

    public enum ENetworkType {
        NETWORK_UNKNOWN("UNKNOWN"),
        NETWORK_WIFI("WIFI"),
        NETWORK_2G("2G"),
        NETWORK_3G("3G"),
        NETWORK_4G("4G");

        private String mValue;

        private ENetworkType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Returns the currently active network, or null when none is active; every caller below treats
     * null as no connection.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * True only when there is an active network and it reports itself available.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean ret = false;
        NetworkInfo info = getNetworkInfo(context);
        if (info != null) {
            ret = info.isAvailable();
        }
        return ret;
    }

    public static EApnType getApnType(Context context) {
        EApnType apnType = EApnType.APN_UNKNOWN;
        NetworkInfo info = getNetworkInfo(context);
        // Only mobile connections are looked up; on wifi or with no active network the result
        // stays APN_UNKNOWN.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE &&
                apnType == EApnType.APN_UNKNOWN) {
            Cursor c = context.getContentResolver().query(PREFERRED_APN_URI, null,
                    null, null, null);
            try {
                if (c != null && c.moveToFirst()) {
                    // The loop body runs once, so only the first row of the preferred-APN cursor
                    // is classified.
                    do {
                        int i = c.getColumnIndex("user");
                        String apn = c.getString(i);
                        apnType = EApnType.valueof(apn);
                    } while (false);
                }
            } catch (Exception e) {
                // Unreadable APN settings leave the type unknown.
            } finally {
                // The cursor is closed on every path, including when reading the column throws.
                if (c != null) {
                    c.close();
                }
            }
        }
        return apnType;
    }

    /**
     * The carrier follows only from the APN family: the CT names map to CTC, the CM names to CMCC,
     * and the UNI and 3G names to CUC. APN_UNKNOWN matches no case and leaves OPERATOR_UNKNOWN.
     */
    public static EOperatorType getOperatorType(Context context) {
        EOperatorType type = EOperatorType.OPERATOR_UNKNOWN;
        EApnType ap = getApnType(context);
        switch (ap) {
            case APN_CTNET:
            case APN_CTWAP: {
                type = EOperatorType.OPERATOR_CTC;
            }
            break;
            case APN_CMNET:
            case APN_CMWAP: {
                type = EOperatorType.OPERATOR_CMCC;
            }
            break;
            case APN_UNIWAP:
            case APN_3GWAP:
            case APN_UNINET:
            case APN_3GNET: {
                type = EOperatorType.OPERATOR_CUC;
            }
            break;
        }
        return type;
    }

    /**
     * Wifi maps directly; for mobile the telephony radio type picks the generation, with LTE as 4G
     * and the listed HSPA, EVDO, EHRPD and UMTS types as 3G. Any other mobile radio type lands in
     * the default 2G branch. An active network that is neither wifi nor mobile, or no network at
     * all, gives NETWORK_UNKNOWN.
     */
    public static ENetworkType getNetworkType2(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        ENetworkType type = ENetworkType.NETWORK_UNKNOWN;
        if (info != null) {
            int networkType = info.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                type = ENetworkType.NETWORK_WIFI;
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                switch (manager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = ENetworkType.NETWORK_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        type = ENetworkType.NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    default:
                        type = ENetworkType.NETWORK_2G;
                        break;
                }
            }
        }
        return type;
    }

    public static Proxy getProxy(Context context) {
        Proxy proxy = null;
        NetworkInfo info = getNetworkInfo(context);
        // A proxy is built only off wifi, and only when the system reports both a non-empty
        // default host and a port other than -1; otherwise the result is null.
        if (info != null && info.getType() != ConnectivityManager.TYPE_WIFI) {
            String host = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();
            if (StringUtils.isNotEmpty(host) && port != -1) {
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
            }
        }
        return proxy;
    }
}
