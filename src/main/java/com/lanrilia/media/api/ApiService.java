package com.lanrilia.media.api;

import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's server: every endpoint is a form POST under app/ with the request map as its fields.
 */
public interface ApiService {
    //内容：课程与视频列表
    @FormUrlEncoded
    @POST("app/getOfficeHomeList")
    Observable<BaseWordListBean> getOfficeHomeList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //内容：图片列表
    @FormUrlEncoded
    @POST("app/getImageList")
    Observable<BaseWordListBean> getImageList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //内容：图文列表
    @FormUrlEncoded
    @POST("app/getPhotoTextList")
    Observable<BaseWordListBean> getPhotoTextList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //内容：更多列表
    @FormUrlEncoded
    @POST("app/getOfficeMoreList")
    Observable<BaseWordListBean> getOfficeMoreList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //内容：详情列表
    @FormUrlEncoded
    @POST("app/getOfficeDetailsList")
    Observable<BaseWordListBean> getOfficeDetailsList(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //app公共信息
    @FormUrlEncoded
    @POST("app/getCommonUpdateInfo")
    Observable<BaseDataListBean> getCommonUpdateInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //app广告启动图片
    @FormUrlEncoded
    @POST("app/getSplashAdvert")
    Observable<BaseDataListBean> getSplashAdvert(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //用户信息
    @FormUrlEncoded
    @POST("app/getUserInformationInfo")
    Observable<BaseDataListBean> getUserInformationInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //支付开关状态
    @FormUrlEncoded
    @POST("app/getPayStatusInfo")
    Observable<BaseDataListBean> getPayStatusInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //上报应用信息
    @FormUrlEncoded
    @POST("app/putApplicationInfo")
    Observable<BaseWordListBean> putApplicationInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //版本更新信息
    @FormUrlEncoded
    @POST("app/getAppUpdateInfo")
    Observable<BaseDataListBean> getAppUpdateInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //手机号登录
    @FormUrlEncoded
    @POST("app/getLoginInfo")
    Observable<BaseDataListBean> getLoginInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //微信登录
    @FormUrlEncoded
    @POST("app/getWxLoginInfo")
    Observable<BaseDataListBean> getWxLoginInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //注册
    @FormUrlEncoded
    @POST("app/getRegisterInfo")
    Observable<BaseDataListBean> getRegisterInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //获取验证码
    @FormUrlEncoded
    @POST("app/getRegisterVerifyInfo")
    Observable<BaseDataStringBean> getRegisterVerifyInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //修改密码
    @FormUrlEncoded
    @POST("app/getChangePasswordInfo")
    Observable<BaseDataListBean> getChangePasswordInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //注销账号
    @FormUrlEncoded
    @POST("app/getLoginOffMemberInfo")
    Observable<BaseDataListBean> getLoginOffMemberInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //联系方式
    @FormUrlEncoded
    @POST("app/getContactInfo")
    Observable<BaseDataListBean> getContactInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //常见问题
    @FormUrlEncoded
    @POST("app/getQuestionInfo")
    Observable<BaseDataListBean> getQuestionInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //会员权益
    @FormUrlEncoded
    @POST("app/getVipJurisdictionInfo")
    Observable<BaseWordListBean> getVipJurisdictionInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //会员套餐
    @FormUrlEncoded
    @POST("app/getPayMealsInfo")
    Observable<BaseWordListBean> getPayMealsInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //支付宝下单
    @FormUrlEncoded
    @POST("app/getPayForAliInfo")
    Observable<BaseDataListBean> getPayForAliInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    //微信下单
    @FormUrlEncoded
    @POST("app/getPayForWxInfo")
    Observable<BaseDataListBean> getPayForWxInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);
}
