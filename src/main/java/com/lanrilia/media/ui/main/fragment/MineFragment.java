/*
 * Shows the signed-in user's account screen and routes taps on its rows to the history,
 * favourites, VIP, settings, help, contact and web document screens. Each onStart picks a session
 * token from MyApplication.access_token or the stored "token" preference and calls refresh, which
 * asks the presenter for the user's details and the app's payment switch. The presenter answers
 * through returnUserInformationInfo and returnPayStatusInfo, which update the labels, hide or show
 * the VIP row, and write MyApplication.isVip and MyApplication.openVip for other screens to read.
 * Logging out clears the in-memory token, the VIP flag and the stored token together.
 */
package com.lanrilia.media.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseDataStringBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.mine.activity.CollectMineActivity;
import com.lanrilia.media.ui.mine.activity.ContactActivity;
import com.lanrilia.media.ui.mine.activity.HistoryMineActivity;
import com.lanrilia.media.ui.mine.activity.MyVipInfoActivity;
import com.lanrilia.media.ui.mine.activity.OtherLoginActivity;
import com.lanrilia.media.ui.mine.activity.PrivateFileWebActivity;
import com.lanrilia.media.ui.mine.activity.QuestionActivity;
import com.lanrilia.media.ui.mine.activity.RechargeVipActivity;
import com.lanrilia.media.ui.mine.activity.SystemSettingActivity;
import com.lanrilia.media.ui.mine.activity.UserFileWebActivity;
import com.lanrilia.media.ui.mine.contract.UserContract;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;
import com.lanrilia.media.utils.AppUtils;
import com.lanrilia.media.utils.DataCleanManager;
import com.lanrilia.media.utils.PreferenceUtils;
import com.lanrilia.media.widget.DialogUtil;
import com.lanrilia.media.widget.ImageViewPlus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * MVP view: requests go out through mPresenter, and replies arrive asynchronously in the return*
 * methods below.
 */
public class MineFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {
    public static final String TAG = MineFragment.class.getSimpleName();


    @BindView(R.id.ll_mine_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_fragment_mine_username)
    TextView tvUsername;
    @BindView(R.id.tv_fragment_mine_desc)
    TextView tvUserDesc;
    @BindView(R.id.iv_plus_fragment_mine_head_logo)
    ImageViewPlus ivHeadLogo;
    @BindView(R.id.tv_fragment_mine_version)
    TextView tvVersion;
    @BindView(R.id.ll_mine_private_vip)
    LinearLayout llVip;
    /**
     * Set to the reply's advertising switch value by returnPayStatusInfo in both branches; starts
     * as "0".
     */
    private String payStatus = "0";
    private String strMap;
    /**
     * Local copy of the member flag from the last successful user info reply, 0 until one arrives;
     * showVip branches on it.
     */
    private int isVip;
    @Override
    public void initPresenter() {
        // Binds the presenter to this view and the model so that its replies reach the return*
        // callbacks here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        try {
            // Any exception from the cache size query is ignored so that building the view goes
            // on.
            DataCleanManager.getTotalCacheSize(getActivity());
        }catch (Exception e){

        }
    }

    @OnClick({R.id.ll_fragment_mine_cache})
    public void cleanHistory(){
        // The success toast is shown once clearAllCache returns; no result from it is checked.
        DataCleanManager.clearAllCache(getActivity());
        ToastUitl.showLong("清理成功");
    }
    @OnClick({R.id.ll_mine_private_history})
    public void enterHistory(){
        startActivity(new Intent(getActivity(),HistoryMineActivity.class));
    }

    @OnClick({R.id.ll_mine_private_collect})
    public void enterCollect(){
        startActivity(new Intent(getActivity(),CollectMineActivity.class));
    }
    @OnClick({R.id.ll_mine_private_vip})
    public void showVip(){
        if(!MyApplication.access_token.equals("")&&isVip==1){
            startActivity(new Intent(getActivity(), MyVipInfoActivity.class));
        }
        else if(MyApplication.access_token.equals("")){
            startActivity(new Intent(getActivity(), OtherLoginActivity.class));
        }
        //开启支付控制
        else if(!MyApplication.getOpenVip()){
            startActivity(new Intent(getActivity(), MyVipInfoActivity.class));
        }else {
            //开启支付  且为体验用户
            if(isVip==0){
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
        }


    }



    @OnClick({R.id.ll_fragment_mine_system})
    public void showSystem(){
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    @OnClick({R.id.ll_mine_recommend})
    public void showQuestion(){
        startActivity(new Intent(getActivity(), QuestionActivity.class));
    }

    @OnClick({R.id.ll_mine_contact_qrcode})
    public void showContact(){
        startActivity(new Intent(getActivity(), ContactActivity.class));
    }

    @OnClick({R.id.ll_mine_private_web})
    public void enterInformation(){
        startActivity(new Intent(getActivity(), PrivateFileWebActivity.class));
    }

    @OnClick({R.id.ll_mine_user_web})
    public void enterRecommend(){
        startActivity(new Intent(getActivity(), UserFileWebActivity.class));
    }

    @OnClick({R.id.iv_plus_fragment_mine_head_logo})
    public void enterLogin(){
        // The username label's text is the signed-in test: while it shows the login prompt set by
        // refresh or logout, a tap opens login and clears the token; any other text offers the
        // logout dialog.
        if(tvUsername.getText().toString().equals("立即登录")){
            startActivity(OtherLoginActivity.class);
            MyApplication.access_token = "";
        }else {
            Dialog dialogOutLogin = DialogUtil.showMineChangeOutLogin(getActivity());
            dialogOutLogin.show();
            TextView tvNo = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            TextView tvYes = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            // Cancel only closes the dialog and leaves the session as it is.
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialogOutLogin!=null){
                        dialogOutLogin.cancel();
                    }
                }
            });
            // Confirm ends the session: it clears the in-memory token and VIP flag, resets both
            // labels to their signed-out text, and empties the stored "token" so that the next
            // onStart does not restore it.
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialogOutLogin!=null){
                        dialogOutLogin.cancel();
                    }
                    MyApplication.access_token = "";
                    MyApplication.isVip = 0;
                    tvUsername.setText("立即登录");
                    tvUserDesc.setText("-");
                    PreferenceUtils.putString(MyApplication.context, "token", "");
                    ToastUitl.showShort("退出成功");
                }
            });
        }
    }

    /**
     * Same login or logout flow as enterLogin, bound to a tap on the username label instead of the
     * avatar.
     */
    @OnClick({R.id.tv_fragment_mine_username})
    public void enterLogin1(){
        if(tvUsername.getText().toString().equals("立即登录")){
            startActivity(OtherLoginActivity.class);
            MyApplication.access_token = "";
        }else {
            Dialog dialogOutLogin = DialogUtil.showMineChangeOutLogin(getActivity());
            dialogOutLogin.show();
            TextView tvNo = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            TextView tvYes = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialogOutLogin!=null){
                        dialogOutLogin.cancel();
                    }
                }
            });
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialogOutLogin!=null){
                        dialogOutLogin.cancel();
                    }
                    MyApplication.access_token = "";
                    MyApplication.isVip = 0;
                    tvUsername.setText("立即登录");
                    tvUserDesc.setText("-");
                    PreferenceUtils.putString(MyApplication.context, "token", "");
                    ToastUitl.showShort("退出成功");
                }
            });
        }
    }


    /**
     * With an empty token it resets the labels and the stored token and returns without any
     * request. Otherwise it sends the user info request, then reads the channel from the manifest
     * meta-data and sends the pay status request with the app code, channel and version code.
     */
    private void refresh(){
        if(MyApplication.access_token.equals("")){
            tvUsername.setText("立即登录");
            tvUserDesc.setText("-");
            PreferenceUtils.putString(MyApplication.context, "token", "");
            return;
        }
        strMap = "";
        HashMap<String, Object> map = new HashMap<>();
        map.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUserInformationInfo(map);
        strMap = "";
        try {
            ApplicationInfo appInfo = getActivity().getPackageManager()
                    .getApplicationInfo(getActivity().getPackageName(),
                            PackageManager.GET_META_DATA );
            if (appInfo == null)
                return ;
            // If the application has no meta-data bundle, this line throws inside the try. The
            // exception is ignored and no pay status request is sent, so the VIP row keeps its
            // current visibility.
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            if (channel != null)
            {
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("appCode", AppConstant.APP_CODE);
                map1.put("channelAbbreviation", channel);
                map1.put("appVersionCode", AppUtils.getAppVersionCode());
                mPresenter.getPayStatusInfo(map1);
            }
        }catch (Exception e){

        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes the bitmap as PNG into the public DCIM directory and returns the path. A null bitmap
     * returns "". With toastPath the name carries a 14-digit yyyyMMddHHmmss stamp, as in qrcode +
     * stamp + .png. Without it the fixed name qrcode.png is overwritten each call. A write error
     * returns "" as well.
     */
    public String savePic(Bitmap b, boolean toastPath) {

        if(b==null){
            return "";
        }
        //在相册中显示
        Date dt = new Date();
        String strDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(dt);

        String appDir = null;

        String fn = null;

        if(toastPath){
            fn = "qrcode"+strDate+".png";
        }
        else{

            fn = "qrcode"+".png";

        }

        // The file goes into the shared DCIM directory; mkdir is attempted only when that path is
        // not already a directory.
        appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

        File file = new File(appDir);
        if (!file.isDirectory()) {
            try {
                file.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // File.toString gives its path, so this is the directory path, a slash and the chosen
        // name; this string is also the return value.
        String fileName = file + "/" + fn;
        try {

            FileOutputStream fos = new FileOutputStream(fileName);

            b.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();

            fos.close();
        } catch (IOException e) {
            return "";
        }

        // Only the timestamped copy is passed to the media scanner so that it appears in the
        // gallery; the fixed qrcode.png is written without a scan request.
        if(toastPath){

            File file2 = new File(fileName);
            Uri uri = Uri.fromFile(file2);

            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        }

        return fileName;
    }

    /**
     * Code "500" (dead token) logs out: refresh() with the empty token resets the labels and the
     * stored token. Codes other than "200" and "500" leave the vip flags unchanged.
     */
    @Override
    public void returnUserInformationInfo(BaseDataListBean bean) {
        if (bean.getCode().equals("500")) {
            MyApplication.access_token = "";
            MyApplication.isVip = 0;
            refresh();
            return;
        }else if (bean.getCode().equals("200")) {
            // A member flag of 1 marks the user as a member; any other value clears membership.
            // Both the app-wide flag and the local isVip are set so that other screens and showVip
            // agree.
            if(bean.getData().getMemberFlag()==1){
                MyApplication.isVip = 1;
                isVip = 1;
            }else {
                MyApplication.isVip = 0;
                isVip = 0;
            }
        }
        // Fields are read inside the try, so a reply without data leaves the labels unchanged
        // instead of failing the callback.
        try {
            // Name choice: a non-empty phone number, else a non-empty user name, else the phone
            // number as it is, which may be empty or null.
            if(bean.getData().getPhonenumber()!=null&&!bean.getData().getPhonenumber().equals("")){
                tvUsername.setText(bean.getData().getPhonenumber());
            }else if(bean.getData().getUserName()!=null&&!bean.getData().getUserName().equals("")){
                tvUsername.setText(bean.getData().getUserName());
            }
            else {
                tvUsername.setText(bean.getData().getPhonenumber());
            }


            // The expiry line is written only while getOpenVip() is true; otherwise the
            // description keeps its earlier text, "-" when reset.
            if(MyApplication.getOpenVip()){
                tvUserDesc.setText("会员到期时间："+bean.getData().getVipExpirationTime());
            }
        }catch (Exception e){

        }
    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean bean) {
            // A pay switch of "0" hides the VIP row and sets openVip to 0; any other value shows
            // the row and sets it to 1. This is the value that showVip and the expiry label
            // consult through getOpenVip().
            if(bean.getData().getPaySwitch().equals("0")){
                payStatus = bean.getData().getAdvertisingSwitch();
                MyApplication.openVip = 0;
                llVip.setVisibility(View.GONE);
            }else {

                payStatus = bean.getData().getAdvertisingSwitch();
                llVip.setVisibility(View.VISIBLE);
                MyApplication.openVip = 1;
            }
    }

    /**
     * This and the other empty callbacks are required by UserContract.View; the only requests this
     * screen sends are user info and pay status.
     */
    @Override
    public void returnRegisterInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnLoginInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean bean) {

    }


    @Override
    public void returnPayMealsInfo(BaseWordListBean bean) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean bean) {


    }

    /**
     * Runs each time the fragment starts, so it also runs on return from login. An in-memory token
     * is used directly; otherwise a stored token is copied into memory first; with neither,
     * refresh takes its signed-out path.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(!MyApplication.access_token.equals("")){
            refresh();
        }else {
            if(!PreferenceUtils.getString(MyApplication.context, "token", "").equals("")){
                MyApplication.access_token = PreferenceUtils.getString(MyApplication.context, "token", "");
                refresh();
            }else {
                // With no token, refresh only resets the labels and stored token and sends no
                // request; the lines after it set the same signed-out state again.
                refresh();

                MyApplication.access_token = "";
                tvUsername.setText("立即登录");
                tvUserDesc.setText("-");
            }

        }
    }

    @Override
    public void returnContactInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean bean) {

    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean bean) {

    }

    @Override
    public void returnWxLoginInfo(BaseDataListBean baseResponse) {

    }


    /**
     * No loading indicator or error tip is shown for this screen's requests.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

}
