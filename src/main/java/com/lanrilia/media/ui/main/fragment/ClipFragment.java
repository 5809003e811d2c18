/*
 * Turns taps on the clip screen's tool tiles into navigation. Each editing tool first checks login
 * and membership state held in MyApplication. It then either opens a login or recharge screen, or
 * asks for storage permission and opens SwitchFileActivity with a tool tag. The works tile skips
 * the account checks and opens SwitchLocalFileActivity with the tag "local". requestSDcard is the
 * single place that requests permission and starts a picker, so every route to a picker passes the
 * storage prompt first.
 */
package com.lanrilia.media.ui.main.fragment;

import android.Manifest;
import android.content.Intent;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.clip.SwitchFileActivity;
import com.lanrilia.media.ui.main.activity.clip.SwitchLocalFileActivity;
import com.lanrilia.media.ui.mine.activity.OtherLoginActivity;
import com.lanrilia.media.ui.mine.activity.RechargeVipActivity;

public class ClipFragment extends BaseFragment {

    public static final String TAG = "ClipFragment";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_clip;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
    }

    /**
     * Every editing-tool handler uses this same gate and differs only in the tag it passes on.
     * With a non-empty access_token and getVip() true, the picker opens. An empty token opens
     * OtherLoginActivity. A signed-in non-VIP user goes to RechargeVipActivity only when
     * getOpenVip() is true.
     */
    @OnClick(R.id.rl_activity_main_start)
    public void clickFile() {
        if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
            requestSDcard("clip", SwitchFileActivity.class);
        } else if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), OtherLoginActivity.class));
        } else if (!MyApplication.getVip() && MyApplication.getOpenVip()) {
            startActivity(new Intent(getActivity(), RechargeVipActivity.class));
        } else {
            // Reached when the token is set, getVip() is false and getOpenVip() is false, so the
            // picker opens without the recharge screen.
            requestSDcard("clip", SwitchFileActivity.class);
        }
    }


    /**
     * Same gate with the "voice" tag, which FileCardFragment maps to TakeVoiceActivity.
     */
    @OnClick(R.id.rl_activity_take_music)
    public void clickTakeMusic() {
        if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
            requestSDcard("voice", SwitchFileActivity.class);
        } else if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), OtherLoginActivity.class));
        } else if (!MyApplication.getVip() && MyApplication.getOpenVip()) {
            startActivity(new Intent(getActivity(), RechargeVipActivity.class));
        } else {
            requestSDcard("voice", SwitchFileActivity.class);
        }
    }

    /**
     * Bound to two view ids, so tapping either one runs the same gate with the "compress" tag.
     */
    @OnClick({R.id.rl_activity_video_compress, R.id.ll_activity_video_compress})
    public void clickVideoCompress() {
        if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
            requestSDcard("compress", SwitchFileActivity.class);
        } else if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), OtherLoginActivity.class));
        } else if (!MyApplication.getVip() && MyApplication.getOpenVip()) {
            startActivity(new Intent(getActivity(), RechargeVipActivity.class));
        } else {
            requestSDcard("compress", SwitchFileActivity.class);
        }
    }

    /**
     * Also bound to two ids; it passes "speed", which FileCardFragment maps to VideoSpeedActivity.
     */
    @OnClick({R.id.rl_activity_video_speed, R.id.ll_activity_video_speed})
    public void clickVideoSpeed() {

        if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
            requestSDcard("speed", SwitchFileActivity.class);
        } else if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), OtherLoginActivity.class));
        } else if (!MyApplication.getVip() && MyApplication.getOpenVip()) {
            startActivity(new Intent(getActivity(), RechargeVipActivity.class));
        } else {
            requestSDcard("speed", SwitchFileActivity.class);
        }

    }

    /**
     * Bound to a single id; it passes "gif", which FileCardFragment maps to VideoGifActivity.
     */
    @OnClick(R.id.rl_activity_video_gif)
    public void clickVideoGif() {

        if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
            requestSDcard("gif", SwitchFileActivity.class);
        } else if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), OtherLoginActivity.class));
        } else if (!MyApplication.getVip() && MyApplication.getOpenVip()) {
            startActivity(new Intent(getActivity(), RechargeVipActivity.class));
        } else {
            requestSDcard("gif", SwitchFileActivity.class);
        }
    }

    /**
     * Two ids share this handler; "rotate" selects VideoRotateActivity in FileCardFragment.
     */
    @OnClick({R.id.rl_activity_video_rotate, R.id.ll_activity_video_rotate})
    public void clickVideoRotate() {

        if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
            requestSDcard("rotate", SwitchFileActivity.class);
        } else if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), OtherLoginActivity.class));
        } else if (!MyApplication.getVip() && MyApplication.getOpenVip()) {
            startActivity(new Intent(getActivity(), RechargeVipActivity.class));
        } else {
            requestSDcard("rotate", SwitchFileActivity.class);
        }

    }


    /**
     * The tag is "effect", not "color"; FileCardFragment maps "effect" to VideoEffectActivity.
     */
    @OnClick({R.id.rl_activity_video_color, R.id.ll_activity_video_color})
    public void clickVideoColor() {

        if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
            requestSDcard("effect", SwitchFileActivity.class);
        } else if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), OtherLoginActivity.class));
        } else if (!MyApplication.getVip() && MyApplication.getOpenVip()) {
            startActivity(new Intent(getActivity(), RechargeVipActivity.class));
        } else {
            requestSDcard("effect", SwitchFileActivity.class);
        }
    }

    /**
     * The works list (files in VideoCut) needs only the storage permission.
     */
    @OnClick(R.id.rl_activity_my_works)
    public void clickMyWorks() {
        requestSDcard("local", SwitchLocalFileActivity.class);
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through PermissionsUtil. On grant, it starts the given
     * activity class and puts act under the "act" extra. On denial, it only shows a short toast
     * and no screen opens.
     */
    private void requestSDcard(final String act, final Class activity) {
        PermissionsUtil.requestPermission(getActivity().getApplication(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        Intent intent = new Intent(getActivity(), activity);
                        intent.putExtra("act", act);
                        startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        ToastUitl.showShort("no  permission");
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                false, null);
    }


}
