/*
 * Plays a video passed in through Intent extras, records each played item in a local greenDAO
 * history table, lets the user save the current item to a collection table, and lists related
 * materials in a two-column grid and a horizontal strip. initView reads the extras, writes the
 * history row, and asks the presenter for both lists when a "type" extra is present. The presenter
 * answers through returnOfficeList (grid) and returnOfficeCenterList (strip). Tapping an item in
 * either list checks the login token and VIP flags, then switches the player to that item's
 * content URL. The fields playUrl and imageUrl, together with the title view, hold the item now
 * playing and are read by the collect handlers. onStop suspends or releases the player depending
 * on whether the home key was pressed, and onRestart resumes it.
 */
package com.lanrilia.media.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseTextBean;
import com.lanrilia.media.bean.BaseTextCollectBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.bean.OfficeDataBean;
import com.lanrilia.media.database.greenDao.db.DaoSession;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.global.TTAdManagerHolder;
import com.lanrilia.media.ui.main.adapter.CollegeAdapter;
import com.lanrilia.media.ui.main.adapter.PlayCountHorizontalAdapter;
import com.lanrilia.media.ui.main.contract.OfficeContract;
import com.lanrilia.media.ui.main.model.OfficeModel;
import com.lanrilia.media.ui.main.presenter.OfficePresenter;
import com.lanrilia.media.ui.mine.activity.OtherLoginActivity;
import com.lanrilia.media.ui.mine.activity.RechargeVipActivity;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.key.HomeKeyWatcher;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view side of OfficeContract for OfficePresenter and OfficeModel. Of the contract
 * callbacks, only returnOfficeList and returnOfficeCenterList act on their data; the rest are left
 * empty.
 */
public class PlayListActivity extends BaseActivity<OfficePresenter, OfficeModel> implements OfficeContract.View {
    private static final String TAG = "PlayListActivity";
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.iv_play_list_total_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_play_title)
    TextView tvTitle;
    @BindView(R.id.tv_play_list_total_user)
    TextView tvUser;
    @BindView(R.id.tv_play_list_total_collect)
    TextView tvCollect;
    @BindView(R.id.rv_activity_player)
    RecyclerView rvList;
    private String strMap;
    /**
     * Scene abbreviation from the "type" extra, sent as "scenesAbbreviation". When it is null,
     * initView sends no list request and refresh sends none either.
     */
    private String type;

    /**
     * Adapter for the two-column grid, built over datas in initAdapter.
     */
    private CollegeAdapter mAdapter;
    private PlayCountHorizontalAdapter mAdapteRectangle;
    /**
     * The presenter callbacks clear and refill these same list objects and then call
     * notifyDataSetChanged. Item clicks index into them by adapter position, so they must match
     * what each adapter shows.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();
    private List<OfficeDataBean> datasRectangle = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Hands this activity, as the view, and mModel to the presenter that serves the
        // getOfficeList and getOfficeCenterList requests below.
        mPresenter.setVM(this, mModel);
    }

    private String totalUser;
    private String collectCount;
    /**
     * Cover path of the current item. It starts from the "image_url" extra, is replaced on each
     * list item click, and is saved as the path by the collect handlers.
     */
    private String imageUrl;
    @BindView(R.id.rv_activity_player_rectangle)
    RecyclerView rvRectangle;
    private String title;
    /**
     * Content URL of the video now loaded into the player. It starts from the "play_url" extra (or
     * "" when missing), is replaced on each list item click, and is saved by the history and
     * collect inserts.
     */
    private String playUrl;
    @BindView(R.id.swipeLayout_activity)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Shared Glide options for every cover image loaded into a player controller: skip the memory
     * cache, no animation, a colour placeholder and center crop.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(true).dontAnimate().placeholder(R.color.alpha_color).centerCrop();

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // Any of these extras may be null. Each is handled on its own below.
        type = getIntent().getStringExtra("type");
        playUrl = getIntent().getStringExtra("play_url");
        title = getIntent().getStringExtra("title");
        totalUser = getIntent().getStringExtra("total_user");
        imageUrl = getIntent().getStringExtra("image_url");
        collectCount = getIntent().getStringExtra("collect_count");
        // The history row is written from the raw extras before the null defaults below are
        // applied, so a missing title or play_url is stored as null rather than "".
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        BaseTextBean news = new BaseTextBean();
        news.setPath(imageUrl);
        news.setTitle(title);
        news.setTypeOne(playUrl);
        news.setTime(System.currentTimeMillis());
        daoSession.insert(news);

        // When an extra is missing, the view keeps whatever text the layout gives it.
        if (totalUser != null) {
            tvUser.setText(totalUser);
        }
        if (collectCount != null) {
            tvCollect.setText(collectCount);
        }
        // title is defaulted to "" for later use, but the title view is only written when the
        // extra was present.
        if (title == null) {
            title = "";
        } else {
            tvTitle.setText(title);
        }

        // playUrl must be set before initPlayer, which passes it to setUp.
        if (playUrl == null) {
            playUrl = "";
        }
        // The grid and the strip take the same three parameters. Each request gets its own map
        // instance, and the same values are rebuilt again in refresh.
        if (type != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", AppConstant.APP_CODE);
            map.put("materialType", "02");
            map.put("scenesAbbreviation", type);
            mPresenter.getOfficeList(map);
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("appCode", AppConstant.APP_CODE);
            maps.put("materialType", "02");
            maps.put("scenesAbbreviation", type);
            mPresenter.getOfficeCenterList(maps);
        }
        // The watcher marks pressedHome so that onStop can tell a home press from any other reason
        // for stopping. The flag is cleared before watching starts, so a stale value from an
        // earlier run cannot leak in.
        mHomeKeyWatcher = new HomeKeyWatcher(this);
        mHomeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }
        });
        pressedHome = false;
        mHomeKeyWatcher.startWatch();
        // Player setup comes before initAdapter. Both lists start empty and are filled later by
        // the presenter callbacks.
        initPlayer();
        initAdapter();
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2E87FF"));
        // The spinner shows at once for the initial load. Only returnOfficeCenterList turns it
        // off, so it tracks the strip request, not the grid request.
        mSwipeRefreshLayout.setRefreshing(true);
        initRefreshLayout();
        // Each tap inserts a new BaseTextCollectBean; no check for an existing row is made here.
        // The title is read from the view, and the path and content from the fields, so after an
        // item click the collection row describes the newly played item, not the original extras.
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                BaseTextCollectBean news = new BaseTextCollectBean();
                news.setPath(imageUrl);
                news.setTitle(tvTitle.getText().toString());
                news.setTypeOne(playUrl);
                news.setTime(System.currentTimeMillis());
                daoSession.insert(news);
                ToastUitl.showShort("收藏成功");
            }
        });
        // Tapping the count text does the same as tapping the collect icon.
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                BaseTextCollectBean news = new BaseTextCollectBean();
                news.setPath(imageUrl);
                news.setTitle(tvTitle.getText().toString());
                news.setTypeOne(playUrl);
                news.setTime(System.currentTimeMillis());
                daoSession.insert(news);
                ToastUitl.showShort("收藏成功");
            }
        });
        // A full-screen ad is requested only when the global ad switch is on and the user is not
        // VIP. Example: getAdOpen true and getVip false loads the ad; getVip true skips it.
        if (MyApplication.getAdOpen()) {
            if (!MyApplication.getVip()) {
                loadDialogAd();
            }
        }
    }

    /**
     * Pull-to-refresh reloads only the horizontal strip. The grid keeps the items from the first
     * load.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * The spinner is set on again here, as well as by the layout itself, so a programmatic call
     * also shows it. It is cleared in returnOfficeCenterList.
     */
    private void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        if (type != null) {
            strMap = "";
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("appCode", AppConstant.APP_CODE);
            maps.put("materialType", "02");
            maps.put("scenesAbbreviation", type);
            mPresenter.getOfficeCenterList(maps);
        }

    }

    /**
     * The grid uses two columns and the item_word_vertical layout over datas.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(new GridLayoutManager(PlayListActivity.this, 2));
        mAdapter = new CollegeAdapter(R.layout.item_word_vertical, datas, this);
        rvList.setAdapter(mAdapter);

        // The horizontal strip uses the item_play_count layout over datasRectangle.
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRectangle.setLayoutManager(linearLayout);
        mAdapteRectangle = new PlayCountHorizontalAdapter(R.layout.item_play_count, datasRectangle, this);
        rvRectangle.setAdapter(mAdapteRectangle);
        // Decides what happens on a tap. An empty access_token opens the login screen. A VIP user
        // plays the item. A non-VIP user goes to the recharge screen when getOpenVip is true, and
        // otherwise plays the item anyway. Example: logged in, getVip false and getOpenVip false
        // leads to playback of datasRectangle[position].
        mAdapteRectangle.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!MyApplication.access_token.equals("")) {
                    if (MyApplication.getVip()) {
                        try {
                            // Every playback started from the list adds its own history row, with
                            // the current time.
                            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                            BaseTextBean news = new BaseTextBean();
                            news.setPath(datasRectangle.get(position).getMaterialCover());
                            news.setTitle(datasRectangle.get(position).getMaterialName());
                            news.setTypeOne(datasRectangle.get(position).getMaterialContent());
                            news.setTime(System.currentTimeMillis());
                            daoSession.insert(news);
                            // Updating imageUrl and playUrl here makes later collect taps save
                            // this item instead of the one from the Intent.
                            imageUrl = datasRectangle.get(position).getMaterialCover();
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                            playUrl = datasRectangle.get(position).getMaterialContent();
                            // Both the user count and the collect count views are set from the
                            // same getMaterialClickVolume value.
                            tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                            tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume());
                            tvTitle.setText(datasRectangle.get(position).getMaterialName());
                            // A fresh controller is built for each switch, with an empty title,
                            // the same length value as initPlayer and the default cover drawable.
                            TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                            controller.setTitle("");
                            controller.setLenght(98000);
                            Glide.with(MyApplication.context)
                                    .load(R.drawable.icon_default_more)
                                    .thumbnail(0.5f)
                                    .apply(options)
                                    .into(controller.imageView());
                            // The player is released before the new controller and URL are
                            // attached, so it is reset before start plays the new content.
                            mNiceVideoPlayer.release();
                            mNiceVideoPlayer.setController(controller);
                            mNiceVideoPlayer.setUp(playUrl, null);
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            mNiceVideoPlayer.start();
                        } catch (Exception e) {

                        }
                    } else {
                        if (MyApplication.getOpenVip()) {
                            if (!MyApplication.getVip()) {
                                startActivity(new Intent(PlayListActivity.this, RechargeVipActivity.class));
                            }
                        } else {
                            try {
                                DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                                BaseTextBean news = new BaseTextBean();
                                news.setPath(datasRectangle.get(position).getMaterialCover());
                                news.setTitle(datasRectangle.get(position).getMaterialName());
                                news.setTypeOne(datasRectangle.get(position).getMaterialContent());
                                news.setTime(System.currentTimeMillis());
                                daoSession.insert(news);
                                imageUrl = datasRectangle.get(position).getMaterialCover();
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                                playUrl = datasRectangle.get(position).getMaterialContent();
                                tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                                tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume());
                                tvTitle.setText(datasRectangle.get(position).getMaterialName());
                                TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                                controller.setTitle("");
                                controller.setLenght(98000);
                                Glide.with(MyApplication.context)
                                        .load(R.drawable.icon_default_more)
                                        .thumbnail(0.5f)
                                        .apply(options)
                                        .into(controller.imageView());
                                mNiceVideoPlayer.release();
                                mNiceVideoPlayer.setController(controller);
                                mNiceVideoPlayer.setUp(playUrl, null);
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                mNiceVideoPlayer.start();
                            } catch (Exception e) {

                            }
                        }


                    }

                } else {
                    startActivity(new Intent(PlayListActivity.this, OtherLoginActivity.class));
                }
            }
        });
        // Same gate and playback steps as the strip listener above, but reading from datas, which
        // backs the grid.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!MyApplication.access_token.equals("")) {

                    // The VIP branch and the open-VIP-off branch below run identical playback
                    // code. A change to one should be made to the other, and to the strip listener
                    // too.
                    if (MyApplication.getVip()) {
                        try {
                            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                            BaseTextBean news = new BaseTextBean();
                            news.setPath(datas.get(position).getMaterialCover());
                            news.setTitle(datas.get(position).getMaterialName());
                            news.setTypeOne(datas.get(position).getMaterialContent());
                            news.setTime(System.currentTimeMillis());
                            daoSession.insert(news);
                            imageUrl = datas.get(position).getMaterialCover();
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                            playUrl = datas.get(position).getMaterialContent();
                            tvUser.setText(datas.get(position).getMaterialClickVolume());
                            tvCollect.setText(datas.get(position).getMaterialClickVolume());
                            tvTitle.setText(datas.get(position).getMaterialName());
                            TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                            controller.setTitle("");
                            controller.setLenght(98000);
                            Glide.with(MyApplication.context)
                                    .load(R.drawable.icon_default_more)
                                    .thumbnail(0.5f)
                                    .apply(options)
                                    .into(controller.imageView());
                            mNiceVideoPlayer.release();
                            mNiceVideoPlayer.setController(controller);
                            mNiceVideoPlayer.setUp(playUrl, null);
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            mNiceVideoPlayer.start();
                        } catch (Exception e) {

                        }
                    } else {
                        if (MyApplication.getOpenVip()) {
                            if (!MyApplication.getVip()) {
                                startActivity(new Intent(PlayListActivity.this, RechargeVipActivity.class));
                            }
                        } else {
                            try {
                                DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                                BaseTextBean news = new BaseTextBean();
                                news.setPath(datas.get(position).getMaterialCover());
                                news.setTitle(datas.get(position).getMaterialName());
                                news.setTypeOne(datas.get(position).getMaterialContent());
                                news.setTime(System.currentTimeMillis());
                                daoSession.insert(news);
                                imageUrl = datas.get(position).getMaterialCover();
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                                playUrl = datas.get(position).getMaterialContent();
                                tvUser.setText(datas.get(position).getMaterialClickVolume());
                                tvCollect.setText(datas.get(position).getMaterialClickVolume());
                                tvTitle.setText(datas.get(position).getMaterialName());
                                TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                                controller.setTitle("");
                                controller.setLenght(98000);
                                Glide.with(MyApplication.context)
                                        .load(R.drawable.icon_default_more)
                                        .thumbnail(0.5f)
                                        .apply(options)
                                        .into(controller.imageView());
                                mNiceVideoPlayer.release();
                                mNiceVideoPlayer.setController(controller);
                                mNiceVideoPlayer.setUp(playUrl, null);
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                mNiceVideoPlayer.start();
                            } catch (Exception e) {

                            }
                        }
                    }

                } else {

                    startActivity(new Intent(PlayListActivity.this, OtherLoginActivity.class));

                }

            }
        });


    }

    /**
     * Configures the player to use the IJK engine, loads playUrl (from the extra or ""), attaches
     * a controller with the default cover and starts playback at once. The view is looked up again
     * with findViewById, after it was already bound by the annotation.
     */
    private void initPlayer() {
        try {
            mNiceVideoPlayer = findViewById(R.id.nice_video_player);
            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            mNiceVideoPlayer.setUp(playUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle("");
            controller.setLenght(98000);
            Glide.with(MyApplication.context)
                    .load(R.drawable.icon_default_more)
                    .thumbnail(0.5f)
                    .apply(options)
                    .into(controller.imageView());
            mNiceVideoPlayer.setController(controller);
            mNiceVideoPlayer.start();
        } catch (Exception e) {

        }
    }

    /**
     * The toolbar back arrow closes the activity directly, while the system back key in
     * onBackPressed first lets the player manager handle the press.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void back() {
        finish();
    }

    /**
     * Set by the home-key callback, read in onStop, and cleared in initView and onRestart.
     */
    private boolean pressedHome;
    private HomeKeyWatcher mHomeKeyWatcher;

    /**
     * A home press only suspends the player so onRestart can resume it. Any other stop, such as
     * opening the login or recharge screen, releases it.
     */
    @Override
    protected void onStop() {
        if (pressedHome) {
            // 当用户按home键时，挂起播放器
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            // pressedHome为false，说明不是按下home键时调用的，那么直接释放播放器
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
        // The watcher is stopped on every stop and restarted in onRestart, so home presses are
        // only caught while the screen is visible.
        mHomeKeyWatcher.stopWatch();
    }

    @Override
    protected void onRestart() {
        // The watcher is restarted and the flag cleared before resuming, so the next stop is
        // judged afresh.
        mHomeKeyWatcher.startWatch();
        pressedHome = false;
        super.onRestart();
        // 从按home键回来时，恢复播放
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled the back press, for example by leaving
        // full screen, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list;
    }

    /**
     * Loading and error callbacks from the contract are ignored. The only visible loading state is
     * the swipe spinner.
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

    /**
     * Replaces the whole grid with the response data when the code is "200".
     */
    @Override
    public void returnOfficeList(BaseWordListBean bean) {
        // Any code other than "200" leaves the grid's current items unchanged.
        if (bean.getCode().equals("200")) {
            datas.clear();
            datas.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Contract callbacks that this screen does not use.
     */
    @Override
    public void returnPhotoTextList(BaseWordListBean bean) {

    }

    @Override
    public void returnImageList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeCenterList(BaseWordListBean bean) {
        // The spinner is stopped before the code is checked, so it also stops when the response
        // code is not "200". In that case the old strip items stay.
        mSwipeRefreshLayout.setRefreshing(false);
        if (bean.getCode().equals("200")) {
            datasRectangle.clear();
            datasRectangle.addAll(bean.getData());
            mAdapteRectangle.notifyDataSetChanged();
        }
    }

    /**
     * State for the full-screen video ad requested by loadDialogAd.
     */
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * False from the moment an ad is delivered until its video is cached.
     */
    private boolean mIsLoaded;

    /**
     * Requests a full-screen video ad for a fixed slot id, in vertical orientation with deep links
     * allowed. The ad is stored when it arrives, and shown as soon as its video is cached. Load
     * errors are ignored, so the screen simply shows no ad.
     */
    private void loadDialogAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946456067")
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                mttFullVideoAd = ad;
                // Cleared here so the ad is not shown before onFullScreenVideoCached reports that
                // it is ready.
                mIsLoaded = false;
                // The interaction callbacks only log. Closing or skipping the ad does not change
                // the player or the lists.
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
                // Download callbacks log progress and toggle mHasShowDownloadActive; they do not
                // change the screen.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // The flag is set on the first progress callback after an idle state and
                        // cleared again by onIdle.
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

            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                // Only this no-argument cached callback shows the ad; the overload that receives
                // the ad does nothing.
                mIsLoaded = true;
                if (mttFullVideoAd != null && mIsLoaded) {
                    mttFullVideoAd.showFullScreenVideoAd(PlayListActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // The reference is dropped after showing, so a second cached callback finds
                    // null and cannot show the same ad twice.
                    mttFullVideoAd = null;
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * Set true on the first onDownloadActive callback and back to false on onIdle.
     */
    private boolean mHasShowDownloadActive = false;
}
