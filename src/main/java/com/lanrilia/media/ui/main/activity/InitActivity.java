/*
 * Gates app start behind a one-time consent dialog, then hands off to SplashActivity. initView
 * reads a stored flag. When the flag is unset, it shows the agreement dialog, whose two titles
 * open the user-agreement and privacy web pages. Cancel closes the activity, while confirm saves
 * the flag, starts the analytics, crash-reporting and ad SDKs, then asks for storage and
 * phone-state permissions. Every other path (flag already set, either permission outcome, request
 * code 1, or a presenter error) ends in enterSplashActivity, and the presenter's data callbacks
 * here do nothing.
 */
package com.lanrilia.media.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.global.TTAdManagerHolder;
import com.lanrilia.media.ui.main.contract.SplashContract;
import com.lanrilia.media.ui.main.model.SplashModel;
import com.lanrilia.media.ui.main.presenter.SplashPresenter;
import com.lanrilia.media.ui.mine.activity.PrivateFileWebActivity;
import com.lanrilia.media.ui.mine.activity.UserFileWebActivity;
import com.lanrilia.media.utils.PreferenceUtils;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.widget.DialogUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

public class InitActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    @BindView(R.id.tv_activity_splash_app_name)
    TextView tvName;
    @BindView(R.id.tv_activity_splash_app_center_name)
    TextView tvCenterName;
    /**
     * dialogPrivate is kept in a field so the button listeners created later in initView can
     * cancel it.
     */
    private Dialog dialogPrivate, dialogNoPrivate;

    @Override
    public int getLayoutId() {
        // 设置全屏最佳
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Clearing the window background leaves the inflated layout as the only thing drawn behind
        // the content.
        getWindow().setBackgroundDrawable(null);
        return R.layout.activity_init;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the inherited model to the inherited presenter, whose results come
        // back through the SplashContract.View callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // A presenter error does not stop start-up; it proceeds to the splash screen just as
        // success would.
        enterSplashActivity();
    }


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        tvName.setText("Copyright © 2021 " + getAppName(this));
        tvCenterName.setText(getAppName(this));
        try {
            // The flag defaults to false, so a fresh install or cleared preferences shows the
            // dialog; only the confirm button sets it to true.
            boolean isFristEnter = PreferenceUtils.getBoolean(MyApplication.context, "frist_enter_main_private_agree", false);
            if (!isFristEnter) {
//              第一次进入  需要弹出个协议
                dialogPrivate = DialogUtil.showFirstPrivateTip(this);
                dialogPrivate.show();

                TextView tvDesc = dialogPrivate.findViewById(R.id.tv_dialog_main_first_tip_desc);
                TextView tvCancel = dialogPrivate.findViewById(R.id.tv_dialog_main_first_like_tip_cancel);
                TextView tvConfirm = dialogPrivate.findViewById(R.id.tv_dialog_main_first_like_tip_confirm);
                // Each br becomes a line break when parsed, and the font tags colour the two
                // document titles.
                String text = "用户协议与隐私政策<br><br>\n" +
                        " 亲，感谢您对我们产品一直以来的信任，请认真阅读并充分理解相关用户条款、平台规则及隐私政策。当您点击同意相关条款，并开始使用产品或服务，即表示您已经理解并同意该条款，该条款将构成对您具有法律约束力的文件。\n" +
                        "  用户隐私政策主要包含以下内容：<br><br>\n" +
                        "    1.个人信息（包括设备MAC地址、唯一设备识别码、IP地址等）的收集使用规则及设备权限的调用情况。<br><br>\n" +
                        "    2.您确认当前页面并不会直接开启相关权限，我们会就具体权限开启另行征得您的同意。<br><br>\n" +
                        " <font color='#D81B60'>《用户协议》</font><br><br> <font color='#D81B60'>《隐私政策》</font><br><br>";
                // FROM_HTML_MODE_LEGACY exists from API 24 (N); older releases use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDesc.setText(Html.fromHtml(text,
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvDesc.setText(Html.fromHtml(text));
                }
                //设置部分文字点击事件
                SpannableString spannableString = null;
                // Offsets are taken from the parsed text, where the markup is gone, so they match
                // the string the spans are set on.
                int mStartSpace = tvDesc.getText().toString().indexOf("《用户协议》", 0);
                int mEndSpace = tvDesc.getText().toString().indexOf("《隐私政策》", 0);
                // Built from the plain string, so styling from fromHtml is not carried over; only
                // the spans set below apply.
                spannableString = new SpannableString(tvDesc.getText().toString());
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(InitActivity.this, UserFileWebActivity.class));
                    }

                };
                // Each title is six characters including its bracket marks, so a title found at
                // index 120 gets a span from 120 up to 126, exclusive.
                spannableString.setSpan(clickableSpan, mStartSpace, mStartSpace + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpanTwo = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(InitActivity.this, PrivateFileWebActivity.class));
                    }

                };

                spannableString.setSpan(clickableSpanTwo, mEndSpace, mEndSpace + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDesc.setText(spannableString);
                // Without LinkMovementMethod the TextView would not route taps to the
                // ClickableSpans.
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogPrivate != null) {
                            dialogPrivate.cancel();
                        }
                        // Declining ends this activity without saving the flag, so the dialog
                        // appears again on the next launch.
                        InitActivity.this.finish();
                    }
                });

                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving the flag before the SDK start-up means later launches skip the
                        // dialog and go straight to the splash screen.
                        PreferenceUtils.putBoolean(MyApplication.context, "frist_enter_main_private_agree", true);
                        if (dialogPrivate != null) {
                            dialogPrivate.cancel();
                        }
                        // In this activity the analytics, crash-reporting and ad SDKs are started
                        // only after the user confirms.
                        UMConfigure.init(InitActivity.this, UMConfigure.DEVICE_TYPE_PHONE, "");
                        UMConfigure.setLogEnabled(true);
                        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                        TTAdManagerHolder.init(InitActivity.this);
                        // The permission request is the last step; its listener moves on to the
                        // splash screen.
                        requestSDcard();
                    }
                });
            } else {
                // Users who already agreed skip the dialog entirely.
                enterSplashActivity();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean data) {

    }


    @Override
    public void returnSplashAdvertData(BaseDataListBean data) {

    }

    @Override
    public void returnCommonData(BaseDataListBean data) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 advances to the splash screen; results for other codes are ignored
        // here.
        if (requestCode == 1) {
            enterSplashActivity();
        }
    }

    /**
     * Looks up this package's PackageInfo and turns its label resource id into text. Any exception
     * yields null, for example a label given as a literal string has labelRes 0, which getString
     * cannot resolve.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            return null;
        }
    }

    private void requestSDcard() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                enterSplashActivity();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                enterSplashActivity();
            }
        };
        // Asks for external-storage write and phone-state access. Granting and denying both call
        // enterSplashActivity, so the outcome does not change where the flow goes.
        PermissionsUtil.requestPermission(getApplication(), permissionListener, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, false, null);
    }

    private void enterSplashActivity() {
        try {
            startActivity(new Intent(InitActivity.this, SplashActivity.class));
            // Passing 0 for both animations suppresses the transition into SplashActivity.
            overridePendingTransition(0, 0);
        } catch (Exception ea) {
            // If the no-animation start throws, SplashActivity is started with the default
            // transition instead.
            startActivity(new Intent(InitActivity.this, SplashActivity.class));
        }
    }

}
