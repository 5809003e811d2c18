/*
 * Lists tutorial videos for the scene passed in the "type" extra. initView builds a two-column
 * grid with a header view and requests materials of type "02". returnOfficeMoreList moves the
 * first item into the header and leaves the rest in the grid. Tapping the header always plays its
 * item. Tapping a grid item plays only for a logged-in VIP or when the VIP switch is off;
 * otherwise it opens login or recharge. play forwards the item's fields, together with the same
 * type, to PlayListActivity.
 */
package com.lanrilia.media.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.bean.OfficeDataBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.adapter.CollegeMoreAdapter;
import com.lanrilia.media.ui.main.contract.OfficeMoreContract;
import com.lanrilia.media.ui.main.model.OfficeMoreModel;
import com.lanrilia.media.ui.main.presenter.OfficeMorePresenter;
import com.lanrilia.media.ui.mine.activity.OtherLoginActivity;
import com.lanrilia.media.ui.mine.activity.RechargeVipActivity;
import com.lanrilia.media.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 教程分类：第一条显示在头部（免费），其余两列显示，需登录并开通会员
 */
public class VideoStudyActivity extends BaseActivity<OfficeMorePresenter, OfficeMoreModel> implements OfficeMoreContract.View {
    private String type;
    private OfficeDataBean headItem;
    /**
     * This list instance is handed to the adapter and is changed in place before
     * notifyDataSetChanged, so it must never be replaced by a new list.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();
    private CollegeMoreAdapter mAdapter;
    private TextView tvName, tvUser;
    private ImageView ivTip;

    /**
     * Glide options for the header cover: memory cache allowed, a transparent colour while
     * loading, and the default icon on error.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .error(R.drawable.icon_default_more)
            .centerCrop();

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_study;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The type is used twice: as scenesAbbreviation in the request and as an extra passed on
        // by play.
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_activity_video_study_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_activity_video_study_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView rvList = findViewById(R.id.rv_activity_video_study);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new CollegeMoreAdapter(R.layout.item_more_word, datas, this);
        rvList.setAdapter(mAdapter);
        View headerView = getLayoutInflater().inflate(R.layout.rv_video_head, null);
        ivTip = headerView.findViewById(R.id.iv_activity_video_study_tip);
        tvName = headerView.findViewById(R.id.tv_activity_video_study_name);
        tvUser = headerView.findViewById(R.id.tv_activity_video_study_user);
        mAdapter.addHeaderView(headerView);
        // The header click has no login or VIP check, so the first item is always playable; before
        // any data arrives headItem is null and the click does nothing.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headItem != null) {
                    play(headItem);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The checks run in this order. A VIP plays. With no token, login opens. A
                // logged-in non-VIP plays when the VIP switch is off and goes to recharge when it
                // is on.
                if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {//是VIP
                    play(datas.get(position));
                } else if (MyApplication.access_token.equals("")) {//登录
                    startActivity(new Intent(VideoStudyActivity.this, OtherLoginActivity.class));
                } else if (!MyApplication.getOpenVip()) {//未开启VIP
                    play(datas.get(position));
                } else {//充值
                    startActivity(new Intent(VideoStudyActivity.this, RechargeVipActivity.class));
                }
            }
        });

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("materialType", "02");
        map.put("scenesAbbreviation", type);
        // The result arrives in returnOfficeMoreList; errors arrive in showErrorTip.
        mPresenter.getOfficeMoreList(map);
    }

    /**
     * Opens the player screen for one material, passing its name, cover, click count and content
     * address as extras.
     */
    private void play(OfficeDataBean item) {
        Intent intent = new Intent(this, PlayListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", item.getMaterialName());
        intent.putExtra("total_user", item.getMaterialClickVolume());
        intent.putExtra("image_url", item.getMaterialCover());
        intent.putExtra("collect_count", item.getMaterialClickVolume());
        intent.putExtra("play_url", item.getMaterialContent());
        startActivity(intent);
    }

    @Override
    public void returnOfficeMoreList(BaseWordListBean bean) {
        // Only code "200" touches the list; any other code leaves the current items and header as
        // they were.
        if (bean.getCode().equals("200")) {
            datas.clear();
            datas.addAll(bean.getData());
            if (datas.size() > 0) {
                //第一条显示在头部，从列表中去掉
                headItem = datas.remove(0);
                tvName.setText(headItem.getMaterialName());
                tvUser.setText(headItem.getMaterialClickVolume() + "人观看");
                // Loads the cover through the application context, with a half-size thumbnail
                // shown first.
                Glide.with(MyApplication.context).load(headItem.getMaterialCover()).thumbnail(0.5f).apply(options).into(ivTip);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These contract callbacks are not used by this screen.
     */
    @Override
    public void getOfficeMoreBottomList(BaseWordListBean bean) {
    }

    @Override
    public void returnOfficeDetailsList(BaseWordListBean bean) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // An error only shows a toast; the list and the header stay as they were.
        ToastUitl.showShort(msg);
    }
}
