/*
 * Plays one video whose URL, title, cover and counts arrive as Intent extras, and shows related
 * items of the same scene type in a horizontal list. initView reads the extras, records the video
 * as a history row through the greenDAO session, sends two presenter requests keyed by type, then
 * builds the player and the list. The list fills later, when returnOfficeDetailsList refills
 * datasRectangle. Tapping an item records it, updates the labels and restarts the same player view
 * on the item's URL. When ads are on and the user is not VIP, a full-screen ad is loaded at start
 * and after item taps, and it shows itself once cached. onStop and onRestart suspend, release or
 * resume the player through NiceVideoPlayerManager, guided by the pressedHome flag that
 * HomeKeyWatcher sets.
 */
package com.lanrilia.media.ui.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lanrilia.media.ui.main.adapter.PlayCountHorizontalAdapter;
import com.lanrilia.media.ui.main.contract.OfficeMoreContract;
import com.lanrilia.media.ui.main.model.OfficeMoreModel;
import com.lanrilia.media.ui.main.presenter.OfficeMorePresenter;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.utils.key.HomeKeyWatcher;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Follows the BaseActivity pattern. getLayoutId supplies the layout, initPresenter links the
 * inherited mPresenter and mModel to this view, and initView does all the setup.
 */
public class PlayVerticalListActivity extends BaseActivity<OfficeMorePresenter, OfficeMoreModel> implements OfficeMoreContract.View {

    /**
     * Log tag for the full-screen ad callbacks. Download progress is logged under its own tag.
     */
    private static final String TAG = "PlayVerticalList";
    /**
     * Bound by ButterKnife. initPlayer looks up the same id again with findViewById before
     * configuring the player.
     */
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.rv_activity_player_rectangle)
    RecyclerView rvRectangle;
    @BindView(R.id.tv_play_title)
    TextView tvTitle;
    @BindView(R.id.tv_play_list_total_user)
    TextView tvUser;
    @BindView(R.id.tv_play_list_total_collect)
    TextView tvCollect;

    /**
     * Related items indexed by position in every click path and handed to the adapter when it is
     * built. returnOfficeDetailsList refills it in place and then notifies the adapter.
     */
    private List<OfficeDataBean> datasRectangle = new ArrayList<>();

    /**
     * URL of the video now playing. It starts as the extra, becomes "" when the extra is missing,
     * and is replaced by each item switch.
     */
    private String playUrl;
    /**
     * Scene abbreviation from the Intent. It is sent as scenesAbbreviation in both presenter
     * requests and stored as typeTwo on the launch history row and the collect row.
     */
    private String type;
    private String strMap;
    private String title;
    private String totalUser;
    /**
     * Cover URL of the current video. Item switches overwrite it, so the collect button saves the
     * cover of whatever is playing.
     */
    private String imageUrl;
    private String collectCount;

    private PlayCountHorizontalAdapter mAdapteRectangle;

    /**
     * Glide options shared by every controller cover load: skip the memory cache, no animation, a
     * colour placeholder, and a center crop.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();

    /**
     * Recreated on every ad load, so each request gets a fresh native-ad object.
     */
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;//激励视频广告

    private HomeKeyWatcher mHomeKeyWatcher;
    /**
     * Set to true by the watcher callback, reset in initView and onRestart, and read in onStop to
     * choose between suspending and releasing the player.
     */
    private boolean pressedHome;//判断用户是否按了HOME键，并没有回退此页面


    /**
     * Loading and error callbacks from the contract have empty bodies, so a failed request shows
     * nothing and the list simply stays as it was.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_vertical_list;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model, so that request results come back
        // through the contract callbacks below. It has to run before initView issues any request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // Sets the status bar style with the white colour resource before the content is filled.
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        //获取Intent传递的值
        type = getIntent().getStringExtra("type");
        // Any of these extras may be absent and come back null. The null checks further down
        // decide what is shown.
        playUrl = getIntent().getStringExtra("play_url");
        title = getIntent().getStringExtra("title");
        totalUser = getIntent().getStringExtra("total_user");
        imageUrl = getIntent().getStringExtra("image_url");
        collectCount = getIntent().getStringExtra("collect_count");


        // The shared greenDAO session comes from the application object. Every history and collect
        // write in this class goes through it.
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

        // History row for the launch video: path is the cover URL, typeOne the play URL, typeTwo
        // the scene type, and time the current millis. It is built before the null checks below,
        // so a missing title or URL is stored as null, not as "".
        BaseTextBean user = new BaseTextBean();
        user.setPath(imageUrl);
        user.setTitle(title);
        user.setTypeOne(playUrl);
        user.setTypeTwo(type);
        user.setTime(System.currentTimeMillis());

        // Runs on every initView, so each opening of the screen writes another row with a new
        // timestamp.
        daoSession.insert(user);

        // Labels keep their layout text when the count extras are missing.
        if (totalUser != null) {
            tvUser.setText(totalUser);
        }
        if (collectCount != null) {
            tvCollect.setText(collectCount);
        }
        // A missing title becomes "" in the field, but the label keeps its layout text.
        if (title == null) {
            title = "";
        } else {
            tvTitle.setText(title);
        }
        // Normalised to "" so initPlayer hands setUp a non-null URL. This must stay before
        // initPlayer is called.
        if (playUrl == null) {
            playUrl = "";
        }
        // Both requests are sent only when a scene type was passed. Without one, datasRectangle
        // stays empty and the list offers nothing to tap.
        if (type != null) {

            strMap = "";
            // Both maps carry the same three keys: the app code, material type "02" and the scene
            // type. Only the presenter method they go to differs.
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", AppConstant.APP_CODE);
            map.put("materialType", "02");
            map.put("scenesAbbreviation", type);
            // The details response comes back through returnOfficeDetailsList and fills the
            // horizontal list.
            mPresenter.getOfficeDetailsList(map);

            strMap = "";
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("appCode", AppConstant.APP_CODE);
            maps.put("materialType", "02");
            maps.put("scenesAbbreviation", type);
            mPresenter.getOfficeMoreBottomList(maps);
        }

        //添加监听
        mHomeKeyWatcher = new HomeKeyWatcher(this);
        // The callback only raises the flag. The decision it affects is made in onStop.
        mHomeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }

        });

        // Cleared before watching starts, so a stale value cannot make the first onStop suspend
        // the player instead of releasing it.
        pressedHome = false;
        mHomeKeyWatcher.startWatch();

        // initPlayer needs the normalised playUrl above. initAdapter must run before any details
        // response arrives, because returnOfficeDetailsList notifies mAdapteRectangle.
        initPlayer();
        initAdapter();

        // Saves the video now shown as a collect row. The title is read from the label, and the
        // path and URL come from the fields that item switches update, while typeTwo stays the
        // launch type. Nothing checks for an existing row, so every tap inserts again and shows
        // the toast.
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

                BaseTextCollectBean user = new BaseTextCollectBean();
                user.setPath(imageUrl);
                user.setTitle(tvTitle.getText().toString());
                user.setTypeOne(playUrl);
                user.setTypeTwo(type);
                user.setTime(System.currentTimeMillis());

                daoSession.insert(user);

                ToastUitl.showShort("收藏成功");

            }
        });

        // The launch ad is requested only when ads are enabled and the user is not VIP. The same
        // double check guards the reload after an item tap.
        if (MyApplication.getAdOpen()) {
            if (!MyApplication.getVip()) {
                //非会员
                loadDialogAd();
            }
        }


    }

    /**
     * Set to false when the ad object arrives and to true when its video is cached. The show step
     * checks it together with mttFullVideoAd.
     */
    private boolean mIsLoaded;//是否调用了loadAd的回调

    /**
     * Holds the loaded ad between the load and cached callbacks. It is nulled right after showing,
     * so one load displays at most once.
     */
    private TTFullScreenVideoAd mttFullVideoAd;//插屏全屏广告弹窗形式

    /**
     * Requests one vertical full-screen video ad. onFullScreenVideoAdLoad stores the ad and
     * attaches logging listeners, then the no-argument onFullScreenVideoCached shows it over this
     * activity. onError has an empty body, so a failed load shows no ad and leaves playback alone.
     */
    private void loadDialogAd() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_AD_CODE_ID")
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                // Stored here because the cached callback, not this one, shows the ad.
                mttFullVideoAd = ad;
                mIsLoaded = false;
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
                // The download listener only logs progress and toggles mHasShowDownloadActive.
                // Nothing in playback depends on it.
                mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Raised on the first active-download callback, and cleared again only by
                        // onIdle.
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
                // Marks the video as ready, which the check below needs before showing.
                mIsLoaded = true;
                //在获取到广告后展示,弹出广告
                if (mttFullVideoAd != null && mIsLoaded) {
                    // Shown with the GAME_GIFT_BONUS scene and a null scene name. Nulling the
                    // field afterwards means a repeated cached callback for the same load finds
                    // nothing to show.
                    mttFullVideoAd.showFullScreenVideoAd(PlayVerticalListActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }
            }

            // This overload does nothing. Showing depends only on the no-argument cached callback
            // above.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Tracks whether a download from the full-screen ad has become active. Only the download
     * listener in loadDialogAd reads or writes it.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Builds the horizontal related-items list on datasRectangle and installs the tap handler that
     * switches playback.
     */
    private void initAdapter() {
        LinearLayoutManager linearRectangle = new LinearLayoutManager(this);
        linearRectangle.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRectangle.setLayoutManager(linearRectangle);
        mAdapteRectangle = new PlayCountHorizontalAdapter(R.layout.item_play_count, datasRectangle, PlayVerticalListActivity.this);
        rvRectangle.setAdapter(mAdapteRectangle);
        // All three branches (ads on and not VIP, ads on and VIP, ads off) run the same switch
        // steps. Only the first loads a full-screen ad afterwards. Rows written here get no
        // typeTwo, unlike the launch row and the reward path.
        mAdapteRectangle.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (MyApplication.getAdOpen()) {
                    if (!MyApplication.getVip()) {
                        //非会员

                        try {
                            // Switch steps in order: write a history row for the tapped item,
                            // update imageUrl and playUrl, set the labels, build a new controller,
                            // release and reconfigure mNiceVideoPlayer, then start it. The catch
                            // swallows any exception, so a failure partway leaves earlier steps
                            // applied and later ones skipped.
                            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

                            BaseTextBean user = new BaseTextBean();
                            user.setPath(datasRectangle.get(position).getMaterialCover());
                            user.setTitle(datasRectangle.get(position).getMaterialName());
                            user.setTypeOne(datasRectangle.get(position).getMaterialContent());
                            user.setTime(System.currentTimeMillis());

                            daoSession.insert(user);
                            imageUrl = datasRectangle.get(position).getMaterialCover();

                            // The manager's current player is released and resumed before this
                            // view is reconfigured. The same pair appears in every switch path.
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();

                            playUrl = datasRectangle.get(position).getMaterialContent();
                            // Both the user label and the collect label show the item's click
                            // volume.
                            tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                            tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume());
                            tvTitle.setText(datasRectangle.get(position).getMaterialName());

                            TxVideoPlayerController controller = new TxVideoPlayerController(PlayVerticalListActivity.this);
                            controller.setTitle("");
                            // The controller gets the fixed title "" and length 98000L whatever
                            // item is chosen, matching initPlayer.
                            controller.setLenght(98000L);

                            // The cover is always the default drawable, not the item's cover URL.
                            int imageIdCard = R.drawable.icon_default_more;

                            // 1 创建Glide工具类
                            Glide.with(MyApplication.context)
                                    // 2 加载图片
                                    .load(imageIdCard)
                                    // 3 设置缩略图 这里是0.5表示正常大小的一半 如果缩略图和真实图显示的效果是一样的，
                                    //这样就巧妙地减少了图片大小
                                    .thumbnail(0.5f)
                                    // 4 设置图片形态
                                    .apply(options)
                                    // 5 指定显示ImageView
                                    .into(controller.imageView());

                            // The player view is released before the new controller and URL are
                            // set. setUp then takes the new playUrl, and start begins playback of
                            // the tapped item.
                            mNiceVideoPlayer.release();
                            mNiceVideoPlayer.setController(controller);
                            mNiceVideoPlayer.setUp(playUrl, null);
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            mNiceVideoPlayer.start();
                        } catch (Exception e) {

                        }


                        // Repeats the outer check, so for a non-VIP user with ads on, a new
                        // full-screen ad is requested after each successful or failed switch.
                        if (MyApplication.getAdOpen()) {
                            if (!MyApplication.getVip()) {
                                //非会员
                                loadDialogAd();
                            }
                        }


                    } else {
                        //vip

                        try {
                            // VIP branch: the same switch steps as above, with no ad request
                            // afterwards.
                            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

                            BaseTextBean user = new BaseTextBean();
                            user.setPath(datasRectangle.get(position).getMaterialCover());
                            user.setTitle(datasRectangle.get(position).getMaterialName());
                            user.setTypeOne(datasRectangle.get(position).getMaterialContent());
                            user.setTime(System.currentTimeMillis());

                            daoSession.insert(user);
                            imageUrl = datasRectangle.get(position).getMaterialCover();

                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();

                            playUrl = datasRectangle.get(position).getMaterialContent();
                            tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                            tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume());
                            tvTitle.setText(datasRectangle.get(position).getMaterialName());

                            TxVideoPlayerController controller = new TxVideoPlayerController(PlayVerticalListActivity.this);
                            controller.setTitle("");
                            controller.setLenght(98000L);

                            int imageIdCard = R.drawable.icon_default_more;

                            // 1 创建Glide工具类
                            Glide.with(MyApplication.context)
                                    // 2 加载图片
                                    .load(imageIdCard)
                                    // 3 设置缩略图 这里是0.5表示正常大小的一半 如果缩略图和真实图显示的效果是一样的，
                                    //这样就巧妙地减少了图片大小
                                    .thumbnail(0.5f)
                                    // 4 设置图片形态
                                    .apply(options)
                                    // 5 指定显示ImageView
                                    .into(controller.imageView());

                            mNiceVideoPlayer.release();
                            mNiceVideoPlayer.setController(controller);
                            mNiceVideoPlayer.setUp(playUrl, null);
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            mNiceVideoPlayer.start();
                        } catch (Exception e) {

                        }

                    }
                } else {
                    //广告关闭

                    try {
                        // Ads-off branch: the same switch steps again, with no ad request.
                        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

                        BaseTextBean user = new BaseTextBean();
                        user.setPath(datasRectangle.get(position).getMaterialCover());
                        user.setTitle(datasRectangle.get(position).getMaterialName());
                        user.setTypeOne(datasRectangle.get(position).getMaterialContent());
                        user.setTime(System.currentTimeMillis());

                        daoSession.insert(user);
                        imageUrl = datasRectangle.get(position).getMaterialCover();

                        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();

                        playUrl = datasRectangle.get(position).getMaterialContent();
                        tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                        tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume());
                        tvTitle.setText(datasRectangle.get(position).getMaterialName());

                        TxVideoPlayerController controller = new TxVideoPlayerController(PlayVerticalListActivity.this);
                        controller.setTitle("");
                        controller.setLenght(98000L);

                        int imageIdCard = R.drawable.icon_default_more;

                        // 1 创建Glide工具类
                        Glide.with(MyApplication.context)
                                // 2 加载图片
                                .load(imageIdCard)
                                // 3 设置缩略图 这里是0.5表示正常大小的一半 如果缩略图和真实图显示的效果是一样的，
                                //这样就巧妙地减少了图片大小
                                .thumbnail(0.5f)
                                // 4 设置图片形态
                                .apply(options)
                                // 5 指定显示ImageView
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
        });

    }

    /**
     * Reward-video variant of an item switch. The item at position is played only in onAdClose, so
     * the switch happens after the user dismisses the ad. The request asks for two ads with a
     * reward name and an amount of 1, and the ad is shown as soon as onRewardVideoCached fires.
     */
    private void initLoadAd(int position) {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                //广告位ID
                .setCodeId("-")
                .setSupportDeepLink(true)//支持deeplink
                .setAdCount(2)//请求广告数量
                .setExpressViewAcceptedSize(500,500)//期望模板广告view的大小，单位dp
                .setImageAcceptedSize(1080,1920)//这个参数设置即可，不影响模板广告的size
                .setRewardName("悔棋步骤") //奖励的名称
                .setRewardAmount(1)
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //非开屏广告使用loadRewardVideoAd接口
        this.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {

                // Stored for onRewardVideoCached, which calls show on this field. Showing
                // therefore needs the load callback to have run first.
                mttRewardVideoAd = ad;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    // Runs the same switch steps as the list tap, but the history row also records
                    // typeTwo as the scene type. Exceptions, including a position no longer in
                    // datasRectangle, are swallowed.
                    @Override
                    public void onAdClose() {



                        try {

                            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

                            BaseTextBean user = new BaseTextBean();
                            user.setPath(datasRectangle.get(position).getMaterialCover());
                            user.setTitle(datasRectangle.get(position).getMaterialName());
                            user.setTypeOne(datasRectangle.get(position).getMaterialContent());
                            user.setTypeTwo(type);
                            user.setTime(System.currentTimeMillis());

                            daoSession.insert(user);
                            imageUrl = datasRectangle.get(position).getMaterialCover();

                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();

                            playUrl = datasRectangle.get(position).getMaterialContent();
                            tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                            tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume());
                            tvTitle.setText(datasRectangle.get(position).getMaterialName());

                            TxVideoPlayerController controller = new TxVideoPlayerController(PlayVerticalListActivity.this);
                            controller.setTitle("");
                            controller.setLenght(98000L);

                            int imageIdCard = R.drawable.icon_default_more;

                            // 1 创建Glide工具类
                            Glide.with(MyApplication.context)
                                    // 2 加载图片
                                    .load(imageIdCard)
                                    // 3 设置缩略图 这里是0.5表示正常大小的一半 如果缩略图和真实图显示的效果是一样的，
                                    //这样就巧妙地减少了图片大小
                                    .thumbnail(0.5f)
                                    // 4 设置图片形态
                                    .apply(options)
                                    // 5 指定显示ImageView
                                    .into(controller.imageView());

                            mNiceVideoPlayer.release();
                            mNiceVideoPlayer.setController(controller);
                            mNiceVideoPlayer.setUp(playUrl, null);
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                            mNiceVideoPlayer.start();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int amount, String name, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Shows immediately on caching, with no flag check of its own.
                mttRewardVideoAd.showRewardVideoAd(PlayVerticalListActivity.this);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    /**
     * Sets up the player for the launch URL: IJK player type, full vertical mode, the default
     * cover image and the fixed controller length, then starts playback. The try swallows any
     * setup failure, leaving the screen without playback but still open.
     */
    private void initPlayer() {
        try {
            mNiceVideoPlayer = findViewById(R.id.nice_video_player);
            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            mNiceVideoPlayer.setFullVertical(true);
            mNiceVideoPlayer.setUp(playUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle("");
            controller.setLenght(98000L);

            int imageIdCard = R.drawable.icon_default_more;

            // 1 创建Glide工具类
            Glide.with(MyApplication.context)
                    // 2 加载图片
                    .load(imageIdCard)
                    // 3 设置缩略图 这里是0.5表示正常大小的一半 如果缩略图和真实图显示的效果是一样的，
                    //这样就巧妙地减少了图片大小
                    .thumbnail(0.5f)
                    // 4 设置图片形态
                    .apply(options)
                    // 5 指定显示ImageView
                    .into(controller.imageView());

            mNiceVideoPlayer.setController(controller);
            mNiceVideoPlayer.start();
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // The back label finishes the activity directly, without giving the player manager the
        // chance that onBackPressed gives it.
        finish();
    }

    /**
     * After a HOME press, or while another screen such as the full-screen ad covers this one, the
     * player is only suspended, so onRestart can resume it. Leaving the screen releases it.
     */
    @Override
    protected void onStop() {
        if (pressedHome || !isFinishing()) {
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
        // Watching stops once the screen is hidden and restarts in onRestart, so HOME presses only
        // count while this screen is visible.
        mHomeKeyWatcher.stopWatch();
    }

    @Override
    protected void onRestart() {
        mHomeKeyWatcher.startWatch();
        // Cleared on return, so the next onStop decides again from a fresh state.
        pressedHome = false;
        super.onRestart();
        // Resumes the player that onStop suspended. After a release there is nothing left to
        // resume.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager handles back first, for example to leave a full-screen state. The
        // activity closes only when the manager does not consume the press.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void getOfficeMoreBottomList(BaseWordListBean officeMoreBottomBean) {

    }

    @Override
    public void returnOfficeDetailsList(BaseWordListBean officeDetailsBean) {
        // Only a "200" code replaces the list. Any other code leaves the current items and
        // positions as they were.
        if (officeDetailsBean.getCode().equals("200")) {
            // Clears and then refills in place. After notifyDataSetChanged, tap positions index
            // into the new order.
            datasRectangle.clear();
            datasRectangle.addAll(officeDetailsBean.getData());
            mAdapteRectangle.notifyDataSetChanged();
        }
    }

    @Override
    public void returnOfficeMoreList(BaseWordListBean moreBean) {

    }

}
