package com.lanrilia.media.global;

import android.content.Context;

import com.jaydenxiao.common.base.BaseApplication;
import com.lanrilia.media.database.greenDao.db.DaoMaster;
import com.lanrilia.media.database.greenDao.db.DaoSession;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The application: login and VIP state shared by all screens, and the local database.
 */
public class MyApplication extends BaseApplication {
    public static Context context;
    /** The server's token of the logged-in user; "" when logged out. */
    public static String access_token = "";
    /** 1 when the user is a member. */
    public static int isVip = 0;
    /** 1 while payment is open (the VIP gates apply); the server's pay switch sets it. */
    public static int openVip = 1;
    /** 1 while ads are on; the server's ad switch sets it. */
    public static int openAd = 0;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static boolean getVip() {
        return isVip == 1;
    }

    public static boolean getOpenVip() {
        return openVip == 1;
    }

    public static boolean getAdOpen() {
        return openAd == 1;
    }

    /**
     * The form in which a password is sent to the server (with isEncrypt "1"): its MD5 digest in hex.
     */
    public static String getToken(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "lanrilia.db").getWritableDb()).newSession();
        }
        return daoSession;
    }
}
