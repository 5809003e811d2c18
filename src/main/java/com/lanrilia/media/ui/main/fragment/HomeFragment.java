/*
 * Shows the home screen: a two-column grid of video materials with the first result promoted to a
 * header card, a row of shortcut entries, and two tabs that reload the grid for the "pc" or
 * "phone" scene. initView sends the first requests through the presenter and builds the grid. The
 * presenter answers through returnOfficeList, which fills the grid and header, and
 * returnOfficeCenterList, which holds the single video behind the first shortcut. typePC remembers
 * the selected tab and is passed as the "type" extra whenever an item or the header is opened. For
 * non-VIP users with ads switched on, a full-screen video ad is loaded and shown once its video
 * has been cached.
 */
package com.lanrilia.media.ui.main.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.bean.OfficeDataBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.global.TTAdManagerHolder;
import com.lanrilia.media.ui.main.activity.NewsPdfActivity;
import com.lanrilia.media.ui.main.activity.PlayListActivity;
import com.lanrilia.media.ui.main.activity.VideoStudyActivity;
import com.lanrilia.media.ui.main.adapter.CollegeAdapter;
import com.lanrilia.media.ui.main.contract.OfficeContract;
import com.lanrilia.media.ui.main.model.OfficeModel;
import com.lanrilia.media.ui.main.presenter.OfficePresenter;
import com.lanrilia.media.ui.mine.activity.OtherLoginActivity;
import com.lanrilia.media.ui.mine.activity.RechargeVipActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    /**
     * Log tag used by the ad callbacks; the download callbacks log under their own tag instead.
     */
    public static final String TAG = "HomeFragment";

    private static final int CHOOSE_REQUEST_CODE = 102;
    @BindView(R.id.rv_fragment_home_one)
    RecyclerView rvOne;
    @BindView(R.id.view_fragment_home_six)
    View viewBottomSix;
    @BindView(R.id.view_fragment_home_seven)
    View viewBottomSeven;

    private CollegeAdapter mAdapter;
    /**
     * Grid items. After each successful list response this holds every returned item except the
     * first, which moves to headItem. The list object is handed to the adapter once in initView
     * and is only changed in place (clear, addAll, remove) followed by notifyDataSetChanged, so it
     * must not be reassigned.
     */
    private List<OfficeDataBean> datas = new ArrayList<OfficeDataBean>();
    /**
     * Result of the "what" scene request; only its first entry is ever read, by clickOne.
     */
    private List<OfficeDataBean> datasTop = new ArrayList<OfficeDataBean>();
    /**
     * First item of the last non-empty list response, shown in the header view and opened when the
     * header is clicked. It stays null until such a response arrives, and the header click does
     * nothing while it is null.
     */
    private OfficeDataBean headItem;
    private TextView tvUser, tvName;
    private ImageView ivTip;
    /**
     * Scene of the selected tab, "pc" or "phone"; clickSix and clickSeven set it after sending
     * their request.
     */
    private String typePC = "pc";  //    pc    phone
    private String strMap;
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set to false when an ad object arrives and to true once its video is cached; the ad is shown
     * only from the cached callback.
     */
    private boolean mIsLoaded;

    /**
     * Glide options for the header cover: a transparent placeholder color while loading, a default
     * drawable on error, no fade animation and center cropping.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .error(R.drawable.icon_default_more)
            .dontAnimate()
            .centerCrop();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Opens the player for the first video of the "what" scene fetched by refresh. Until
     * returnOfficeCenterList has filled datasTop with at least one item, it only shows a toast.
     */
    @OnClick(R.id.ll_fragment_home_one)
    public void clickOne() {
        if (datasTop.size() > 0) {
            Intent intentSw = new Intent(getActivity(), PlayListActivity.class);
            intentSw.putExtra("type", "what");
            intentSw.putExtra("title", datasTop.get(0).getMaterialName());
            intentSw.putExtra("total_user", datasTop.get(0).getMaterialClickVolume());
            intentSw.putExtra("image_url", datasTop.get(0).getMaterialCover());
            intentSw.putExtra("collect_count", datasTop.get(0).getMaterialClickVolume());
            intentSw.putExtra("play_url", datasTop.get(0).getMaterialContent());
            startActivity(intentSw);
        } else {
            ToastUitl.showShort("未获取到视频");
        }

    }

    /**
     * Opens the PDF screen for a fixed file name and title; no network data is involved.
     */
    @OnClick(R.id.ll_fragment_home_two)
    public void clickTwo() {
        Intent intentSw = new Intent(getActivity(), NewsPdfActivity.class);
        intentSw.putExtra("pdf_url", "what_media.pdf");
        intentSw.putExtra("title", "什么是自媒体");
        startActivity(intentSw);
    }

    /**
     * The three tutorial shortcuts differ only in the "type" and "title" extras they pass to the
     * same screen.
     */
    @OnClick(R.id.ll_fragment_home_three)
    public void clickThree() {
        Intent intentSw = new Intent(getActivity(), VideoStudyActivity.class);
        intentSw.putExtra("type", "prjc");
        intentSw.putExtra("title", "PR教程");
        startActivity(intentSw);
    }
    @OnClick(R.id.ll_fragment_home_four)
    public void clickFour() {
        Intent intentSw = new Intent(getActivity(), VideoStudyActivity.class);
        intentSw.putExtra("type", "jyjc");
        intentSw.putExtra("title", "剪映教程");
        startActivity(intentSw);
    }
    @OnClick(R.id.ll_fragment_home_five)
    public void clickFive() {
        Intent intentSw = new Intent(getActivity(), VideoStudyActivity.class);
        intentSw.putExtra("type", "aejc");
        intentSw.putExtra("title", "AE教程");
        startActivity(intentSw);
    }


    /**
     * Selects the "pc" tab: moves the underline to this tab, requests the list for the "pc" scene
     * and records the scene in typePC. The grid itself changes only when returnOfficeList receives
     * the answer.
     */
    @OnClick(R.id.ll_fragment_home_six)
    public void clickSix() {
        viewBottomSix.setVisibility(View.VISIBLE);
        viewBottomSeven.setVisibility(View.GONE);

        strMap = "";
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", AppConstant.APP_CODE);
        params.put("materialType", "02");
        params.put("scenesAbbreviation", "pc");
        mPresenter.getOfficeList(params);
        typePC = "pc";

    }

    /**
     * Mirror of clickSix for the "phone" scene; the two handlers set opposite visibilities so that
     * exactly one underline shows.
     */
    @OnClick(R.id.ll_fragment_home_seven)
    public void clickSeven() {
        viewBottomSix.setVisibility(View.GONE);
        viewBottomSeven.setVisibility(View.VISIBLE);

        strMap = "";
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", AppConstant.APP_CODE);
        params.put("materialType", "02");
        params.put("scenesAbbreviation", "phone");
        mPresenter.getOfficeList(params);
        typePC = "phone";
    }

    /**
     * refresh only sends requests. returnOfficeList, which writes to mAdapter and the header views
     * created below, expects both to exist by the time an answer arrives.
     */
    @Override
    protected void initView() {
        refresh();

        rvOne.setHasFixedSize(true);
        rvOne.setNestedScrollingEnabled(false);
        // Two columns. Vertical scrolling is turned off on the layout manager and nested scrolling
        // is disabled, so the RecyclerView does not scroll by itself.
        rvOne.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new CollegeAdapter(R.layout.item_play_bill, datas, getActivity());
        rvOne.setAdapter(mAdapter);


        // Header card that displays headItem. Its three views are kept in fields because
        // returnOfficeList refills them on each response.
        View headerView = getLayoutInflater().inflate(R.layout.rv_video_head, null);
        ivTip = headerView.findViewById(R.id.iv_activity_video_study_tip);
        tvName = headerView.findViewById(R.id.tv_activity_video_study_name);
        tvUser = headerView.findViewById(R.id.tv_activity_video_study_user);

        mAdapter.addHeaderView(headerView);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headItem != null) {
                    Intent intentSw = new Intent(getActivity(), PlayListActivity.class);
                    intentSw.putExtra("type", "" + typePC);
                    intentSw.putExtra("title", headItem.getMaterialName());
                    intentSw.putExtra("total_user", headItem.getMaterialClickVolume());
                    intentSw.putExtra("image_url", headItem.getMaterialCover());
                    intentSw.putExtra("collect_count", headItem.getMaterialClickVolume());
                    intentSw.putExtra("play_url", headItem.getMaterialContent());
                    startActivity(intentSw);
                }
            }
        });
        // Access rules for a grid item, checked in order: a VIP with a token plays it; no token
        // opens login; a logged-in user plays it when the VIP feature is off; otherwise a non-VIP
        // goes to recharge. Example: token set, getVip() false, getOpenVip() false reaches the
        // third branch and plays; with getOpenVip() true it reaches recharge. position is used
        // directly as an index into datas, which no longer holds the header item.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {//是VIP
                    Intent intentSw = new Intent(getActivity(), PlayListActivity.class);
                    intentSw.putExtra("type", typePC);
                    intentSw.putExtra("title", datas.get(position).getMaterialName());
                    intentSw.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                    intentSw.putExtra("image_url", datas.get(position).getMaterialCover());
                    intentSw.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                    intentSw.putExtra("play_url", datas.get(position).getMaterialContent());
                    startActivity(intentSw);
                } else if (MyApplication.access_token.equals("")) {//登录
                    startActivity(new Intent(getActivity(), OtherLoginActivity.class));
                } else if (!MyApplication.getOpenVip()) {//未开启VIP
                    Intent intentSw = new Intent(getActivity(), PlayListActivity.class);
                    intentSw.putExtra("type", typePC);
                    intentSw.putExtra("title", datas.get(position).getMaterialName());
                    intentSw.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                    intentSw.putExtra("image_url", datas.get(position).getMaterialCover());
                    intentSw.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                    intentSw.putExtra("play_url", datas.get(position).getMaterialContent());
                    startActivity(intentSw);
                } else if (!MyApplication.getVip()) {//充值
                    startActivity(new Intent(getActivity(), RechargeVipActivity.class));
                }
            }
        });
        // The ad is requested only when ads are enabled and the user is not a VIP, and at most
        // once per initView.
        if (MyApplication.getAdOpen() && !MyApplication.getVip()) {//免费 + 打开广告
            loadDialogAd();
        }

    }

    /*   刷新列表*/
    private void refresh() {
        // Requests both lists: the "pc" grid and the "what" center video. Each answer comes back
        // separately through returnOfficeList and returnOfficeCenterList. This always asks for the
        // "pc" scene and leaves typePC and the tab underlines as they are.
        strMap = "";
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", AppConstant.APP_CODE);
        params.put("materialType", "02");
        params.put("scenesAbbreviation", "pc");
        mPresenter.getOfficeList(params);

        /*中心视频*/
        HashMap<String, Object> paramsOne = new HashMap<>();
        paramsOne.put("appCode", AppConstant.APP_CODE);
        paramsOne.put("materialType", "02");
        paramsOne.put("scenesAbbreviation", "what");
        mPresenter.getOfficeCenterList(paramsOne);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*Fragment 刷新*/
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads both lists each time the fragment is shown again after being hidden.
        if (!hidden) {
            //不隐藏时执行的代码
            refresh();
        }
    }

    @Override
    public void returnOfficeList(BaseWordListBean data) {
        // Only a "200" code updates anything; other codes leave the grid and header as they were.
        // On success with items, item 0 fills the header and is removed from datas, so 7 returned
        // items give a header plus 6 grid cells. With zero items the grid is emptied, while
        // headItem and the header views keep the previous item.
        if (data.getCode().equals("200")) {
            datas.clear();
            datas.addAll(data.getData());
            if (data.getData().size() > 0) {
                tvUser.setText(data.getData().get(0).getMaterialClickVolume() + "人观看");
                tvName.setText(data.getData().get(0).getMaterialName());
                // thumbnail(0.5f) first displays a version at half the target size while the full
                // image loads.
                Glide.with(MyApplication.context)
                        .load(data.getData().get(0).getMaterialCover())
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(ivTip);
                //第一条显示在头部，从列表中去掉
                headItem = datas.remove(0);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These OfficeContract.View callbacks are left empty on this screen.
     */
    @Override
    public void returnImageList(BaseWordListBean data) {
    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean data) {

    }

    @Override
    public void returnPhotoTextList(BaseWordListBean data) {

    }

    @Override
    public void returnOfficeCenterList(BaseWordListBean data) {
        // Replaces datasTop on a "200" code. Nothing is redrawn, because the data is only read
        // when clickOne runs.
        if (data.getCode().equals("200")) {
            datasTop.clear();
            datasTop.addAll(data.getData());

        }

    }

    /**
     * No loading or error feedback is shown, so a failed request leaves the previous data on
     * screen.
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

    /* 文件下载管理 */
    private boolean mHasShowDownloadActive = false;

    /**
     * Requests one full-screen video ad for the current activity. The ad object arrives in
     * onFullScreenVideoAdLoad, which keeps it and attaches listeners. The later
     * onFullScreenVideoCached callback shows it and clears the field, so each load shows the ad at
     * most once. Load errors are ignored and no retry is made.
     */
    private void loadDialogAd() {

        //step1:初始化sdk
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());

        //step2:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //step3:调用loadFullScreenVideoAd请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            //请求成功后回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                // Keep the ad until its video is cached; mIsLoaded stays false until then.
                mttFullVideoAd = ad;
                mIsLoaded = false;

                // The interaction callbacks only log, so showing, closing or skipping the ad does
                // not change this screen.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                    }
                });

                //设置下载监听
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // mHasShowDownloadActive is reset when the download goes idle and set the
                        // first time progress is reported; nothing in this class reads it.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            //缓存好了后，播放广告
            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                // Shows the ad as soon as it is cached, then drops the reference so that a
                // repeated cached callback cannot show it again.
                mIsLoaded = true;
                if (mttFullVideoAd != null && mIsLoaded) {
                    //展示广告，并传入广告展示的场景
                    mttFullVideoAd.showFullScreenVideoAd(getActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

        });

    }


}
