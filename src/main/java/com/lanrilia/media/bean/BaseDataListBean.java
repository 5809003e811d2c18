/*
 * Models an answer that carries a single data object. Gson, through the converter the Retrofit
 * client uses, fills the private fields by reflection from JSON keys of the same name. That is why
 * there are no setters, and why renaming a field breaks its mapping. Callers check the code string
 * before reading data.
 */
package com.lanrilia.media.bean;

/**
 * Server answer with one data object: code ("200" ok, "500" unknown token), msg and data.
 */
public class BaseDataListBean {
    /**
     * A string, so compare it with "200" by equals, not as a number; it is null if the key is
     * absent.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    /**
     * The same message as getMsg().
     */
    public String getMessage() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the answer has no data key, so check code before dereferencing it.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The data object of an answer: one class holding the fields of every endpoint that answers with an object.
     */
    public static class DataBean {
        private String appDescription;
        private String appVersionName;
        private String appDownloadUrl;
        /**
         * Gson leaves ints at 0 and strings at null for keys an endpoint does not send, so 0 here
         * can mean either a missing key or a real zero.
         */
        private int appVersionCode;
        private int memberFlag;
        private String phonenumber;
        private String userName;
        private String vipExpirationTime;
        /**
         * The underscore name is kept so it matches the JSON key exactly.
         */
        private String app_sso_token;
        private String paySwitch;
        private String advertisingSwitch;
        private String wxQr;
        private String payBody;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a string, like the fields beside it, so these values are passed on exactly as
         * received.
         */
        private String timestamp;
        private String sign;
        private String content;

        public String getAppDescription() {
            return appDescription;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public int getMemberFlag() {
            return memberFlag;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getUserName() {
            return userName;
        }

        public String getVipExpirationTime() {
            return vipExpirationTime;
        }

        public String getApp_sso_token() {
            return app_sso_token;
        }

        public String getPaySwitch() {
            return paySwitch;
        }

        public String getAdvertisingSwitch() {
            return advertisingSwitch;
        }

        public String getWxQr() {
            return wxQr;
        }

        public String getPayBody() {
            return payBody;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getContent() {
            return content;
        }
    }
}
