/*
 * Shows three two-column grids of video course entries on one screen, each filled by its own
 * presenter request, and sends taps to playback, login or membership purchase. initView builds the
 * three RecyclerViews and adapters in initBannerData, then asks the presenter for three lists that
 * differ only in scenesAbbreviation. refresh repeats those requests whenever the fragment becomes
 * visible again. The presenter answers through returnOfficeList, returnOfficeCenterList and
 * returnOfficeBottomList, and each one refills its shared list and notifies its adapter. The three
 * header buttons open VideoStudyActivity for the same three scenes.
 */
package com.lanrilia.media.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.bean.OfficeDataBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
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
 * The type arguments match mPresenter and mModel, which this class uses but does not declare.
 * Implementing OfficeContract.View is what lets the presenter call the return, tip and loading
 * methods below.
 */
public class CenterFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = CenterFragment.class.getSimpleName();
    @BindView(R.id.rv_fragment_home_one)
    RecyclerView rvWordOne;
    @BindView(R.id.rv_fragment_home_two)
    RecyclerView rvWordTwo;
    @BindView(R.id.rv_fragment_home_three)
    RecyclerView rvWordThree;
    /**
     * Backing lists for the first, second and third grids. Each is handed to its adapter in
     * initBannerData and is later cleared and refilled in place by the matching return method; it
     * is never reassigned.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();
    private List<OfficeDataBean> datasCenter = new ArrayList<>();
    private List<OfficeDataBean> datasBottom = new ArrayList<>();
    private List<String> dataBannerList = new ArrayList<>();
    private CollegeAdapter mAdapter, mAdapterCenter, mAdapterBottom;
    private String type = "rumen";
    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate().centerCrop().fitCenter();

    /**
     * The three buttons differ only in the type and title extras. VideoStudyActivity gets no item
     * data, just the scene code and a title string.
     */
    @OnClick(R.id.tv_fragment_center_one)
    public void clickTvMoreOne() {
        Intent intent = new Intent(getActivity(), VideoStudyActivity.class);
        intent.putExtra("type", "prjc");
        intent.putExtra("title", "PR教程");
        startActivity(intent);
    }

    @OnClick(R.id.tv_fragment_center_two)
    public void clickTvMoreTwo() {
        Intent intent = new Intent(getActivity(), VideoStudyActivity.class);
        intent.putExtra("type", "jyjc");
        intent.putExtra("title", "剪映教程");
        startActivity(intent);
    }

    @OnClick(R.id.tv_fragment_center_three)
    public void clickTvMoreThree() {
        Intent intent = new Intent(getActivity(), VideoStudyActivity.class);
        intent.putExtra("type", "aejc");
        intent.putExtra("title", "AE教程");
        startActivity(intent);
    }


    @Override
    public void initPresenter() {
        // Both initView and refresh go through mPresenter, so this wiring has to be in place
        // before either of them runs.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        // The adapters are created first, so a result from any of the three requests finds
        // mAdapter, mAdapterCenter or mAdapterBottom already set. The return methods call
        // notifyDataSetChanged on them without a null check.
        initBannerData();
        // All three requests share appCode and materialType "02". The scene sent through
        // getOfficeList, prjc, matches the type extra used by the first grid's taps; jyjc goes
        // with the second grid and aejc with the third.
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("appCode", AppConstant.APP_CODE);
        parms.put("materialType", "02");
        parms.put("scenesAbbreviation", "prjc");
        mPresenter.getOfficeList(parms);

        HashMap<String, Object> parms1 = new HashMap<>();
        parms1.put("appCode", AppConstant.APP_CODE);
        parms1.put("materialType", "02");
        parms1.put("scenesAbbreviation", "jyjc");
        mPresenter.getOfficeCenterList(parms1);

        HashMap<String, Object> parms2 = new HashMap<>();
        parms2.put("appCode", AppConstant.APP_CODE);
        parms2.put("materialType", "02");
        parms2.put("scenesAbbreviation", "aejc");
        mPresenter.getOfficeBottomList(parms2);

    }

    /**
     * Sends the same three requests as initView but does not rebuild the grids. Each return method
     * clears its list before adding, so repeated calls replace the items instead of piling up
     * duplicates.
     */
    private void refresh() {
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("appCode", AppConstant.APP_CODE);
        parms.put("materialType", "02");
        parms.put("scenesAbbreviation", "prjc");
        mPresenter.getOfficeList(parms);

        HashMap<String, Object> parms1 = new HashMap<>();
        parms1.put("appCode", AppConstant.APP_CODE);
        parms1.put("materialType", "02");
        parms1.put("scenesAbbreviation", "jyjc");
        mPresenter.getOfficeCenterList(parms1);
        HashMap<String, Object> parms2 = new HashMap<>();
        parms2.put("appCode", AppConstant.APP_CODE);
        parms2.put("materialType", "02");
        parms2.put("scenesAbbreviation", "aejc");
        mPresenter.getOfficeBottomList(parms2);
    }

    /**
     * These contract callbacks are ignored by this screen, so results delivered here are dropped.
     */
    @Override
    public void returnPhotoTextList(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnImageList(BaseWordListBean baseWordListBean) {

    }

    /**
     * 三个课程列表：第一项免费，其余需登录并开通会员
     */
    private void initBannerData() {
        // Grid setup used by all three lists: two columns, vertical scrolling switched off in the
        // layout manager, and nested scrolling disabled, so a drag never scrolls the grid itself.
        rvWordOne.setHasFixedSize(true);
        rvWordOne.setNestedScrollingEnabled(false);
        rvWordOne.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new CollegeAdapter(R.layout.item_web_char_list, datas, getActivity());
        rvWordOne.setAdapter(mAdapter);
        // Position 0 always opens PlayListActivity. For any other position the checks run in
        // order. A non-empty access_token with getVip true plays the item. An empty token opens
        // OtherLoginActivity. Otherwise, if getOpenVip is false, the item plays anyway; if not,
        // RechargeVipActivity opens. Example: the token is set, getVip is false and getOpenVip is
        // true, so a tap at position 3 opens RechargeVipActivity. With getOpenVip false, the same
        // tap plays item 3.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (i == 0) {
                    // Extras for PlayListActivity: type is this grid's scene code and the rest
                    // come from the tapped item. Both total_user and collect_count are filled from
                    // getMaterialClickVolume.
                    Intent intent = new Intent(getActivity(), PlayListActivity.class);
                    intent.putExtra("type", "prjc");
                    intent.putExtra("title", datas.get(i).getMaterialName());
                    intent.putExtra("total_user", datas.get(i).getMaterialClickVolume());
                    intent.putExtra("image_url", datas.get(i).getMaterialCover());
                    intent.putExtra("collect_count", datas.get(i).getMaterialClickVolume());
                    intent.putExtra("play_url", datas.get(i).getMaterialContent());
                    startActivity(intent);
                } else {
                    if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
                        Intent intent = new Intent(getActivity(), PlayListActivity.class);
                        intent.putExtra("type", "prjc");
                        intent.putExtra("title", datas.get(i).getMaterialName());
                        intent.putExtra("total_user", datas.get(i).getMaterialClickVolume());
                        intent.putExtra("image_url", datas.get(i).getMaterialCover());
                        intent.putExtra("collect_count", datas.get(i).getMaterialClickVolume());
                        intent.putExtra("play_url", datas.get(i).getMaterialContent());
                        startActivity(intent);
                    } else if (MyApplication.access_token.equals("")) {
                        startActivity(new Intent(getActivity(), OtherLoginActivity.class));
                    } else if (!MyApplication.getOpenVip()) {
                        Intent intent = new Intent(getActivity(), PlayListActivity.class);
                        intent.putExtra("type", "prjc");
                        intent.putExtra("title", datas.get(i).getMaterialName());
                        intent.putExtra("total_user", datas.get(i).getMaterialClickVolume());
                        intent.putExtra("image_url", datas.get(i).getMaterialCover());
                        intent.putExtra("collect_count", datas.get(i).getMaterialClickVolume());
                        intent.putExtra("play_url", datas.get(i).getMaterialContent());
                        startActivity(intent);
                    } else if (!MyApplication.getVip()) {
                        startActivity(new Intent(getActivity(), RechargeVipActivity.class));
                    }
                }
            }
        });

        //第二个
        rvWordTwo.setHasFixedSize(true);
        // Same setup and tap rules as the first grid, bound to datasCenter and the jyjc scene
        // code.
        rvWordTwo.setNestedScrollingEnabled(false);
        rvWordTwo.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapterCenter = new CollegeAdapter(R.layout.item_web_char_list, datasCenter, getActivity());
        rvWordTwo.setAdapter(mAdapterCenter);
        // Only the scene code and the list read differ from the first grid's handler, so a change
        // to the access rules has to be made in all three copies.
        mAdapterCenter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (i == 0) {
                    Intent intent = new Intent(getActivity(), PlayListActivity.class);
                    intent.putExtra("type", "jyjc");
                    intent.putExtra("title", datasCenter.get(i).getMaterialName());
                    intent.putExtra("total_user", datasCenter.get(i).getMaterialClickVolume());
                    intent.putExtra("image_url", datasCenter.get(i).getMaterialCover());
                    intent.putExtra("collect_count", datasCenter.get(i).getMaterialClickVolume());
                    intent.putExtra("play_url", datasCenter.get(i).getMaterialContent());
                    startActivity(intent);
                } else {
                    if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
                        Intent intent = new Intent(getActivity(), PlayListActivity.class);
                        intent.putExtra("type", "jyjc");
                        intent.putExtra("title", datasCenter.get(i).getMaterialName());
                        intent.putExtra("total_user", datasCenter.get(i).getMaterialClickVolume());
                        intent.putExtra("image_url", datasCenter.get(i).getMaterialCover());
                        intent.putExtra("collect_count", datasCenter.get(i).getMaterialClickVolume());
                        intent.putExtra("play_url", datasCenter.get(i).getMaterialContent());
                        startActivity(intent);
                    } else if (MyApplication.access_token.equals("")) {
                        startActivity(new Intent(getActivity(), OtherLoginActivity.class));
                    } else if (!MyApplication.getOpenVip()) {
                        Intent intent = new Intent(getActivity(), PlayListActivity.class);
                        intent.putExtra("type", "jyjc");
                        intent.putExtra("title", datasCenter.get(i).getMaterialName());
                        intent.putExtra("total_user", datasCenter.get(i).getMaterialClickVolume());
                        intent.putExtra("image_url", datasCenter.get(i).getMaterialCover());
                        intent.putExtra("collect_count", datasCenter.get(i).getMaterialClickVolume());
                        intent.putExtra("play_url", datasCenter.get(i).getMaterialContent());
                        startActivity(intent);
                    } else if (!MyApplication.getVip()) {
                        startActivity(new Intent(getActivity(), RechargeVipActivity.class));
                    }
                }
            }
        });

        // The third grid is set up the same way again, bound to datasBottom and aejc.
        rvWordThree.setHasFixedSize(true);
        rvWordThree.setNestedScrollingEnabled(false);
        rvWordThree.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapterBottom = new CollegeAdapter(R.layout.item_web_char_list, datasBottom, getActivity());
        rvWordThree.setAdapter(mAdapterBottom);
        mAdapterBottom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (i == 0) {
                    Intent intent = new Intent(getActivity(), PlayListActivity.class);
                    intent.putExtra("type", "aejc");
                    intent.putExtra("title", datasBottom.get(i).getMaterialName());
                    intent.putExtra("total_user", datasBottom.get(i).getMaterialClickVolume());
                    intent.putExtra("image_url", datasBottom.get(i).getMaterialCover());
                    intent.putExtra("collect_count", datasBottom.get(i).getMaterialClickVolume());
                    intent.putExtra("play_url", datasBottom.get(i).getMaterialContent());
                    startActivity(intent);
                } else {
                    if (!MyApplication.access_token.equals("") && MyApplication.getVip()) {
                        Intent intent = new Intent(getActivity(), PlayListActivity.class);
                        intent.putExtra("type", "aejc");
                        intent.putExtra("title", datasBottom.get(i).getMaterialName());
                        intent.putExtra("total_user", datasBottom.get(i).getMaterialClickVolume());
                        intent.putExtra("image_url", datasBottom.get(i).getMaterialCover());
                        intent.putExtra("collect_count", datasBottom.get(i).getMaterialClickVolume());
                        intent.putExtra("play_url", datasBottom.get(i).getMaterialContent());
                        startActivity(intent);
                    } else if (MyApplication.access_token.equals("")) {
                        startActivity(new Intent(getActivity(), OtherLoginActivity.class));
                    } else if (!MyApplication.getOpenVip()) {
                        Intent intent = new Intent(getActivity(), PlayListActivity.class);
                        intent.putExtra("type", "aejc");
                        intent.putExtra("title", datasBottom.get(i).getMaterialName());
                        intent.putExtra("total_user", datasBottom.get(i).getMaterialClickVolume());
                        intent.putExtra("image_url", datasBottom.get(i).getMaterialCover());
                        intent.putExtra("collect_count", datasBottom.get(i).getMaterialClickVolume());
                        intent.putExtra("play_url", datasBottom.get(i).getMaterialContent());
                        startActivity(intent);
                    } else if (!MyApplication.getVip()) {
                        startActivity(new Intent(getActivity(), RechargeVipActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {
        // The presenter's error text is shown as a short toast, and the grids keep whatever items
        // they already held.
        ToastUitl.showShort(msg);
    }

    /**
     * No progress indicator is shown; loading start and stop are both ignored.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnOfficeList(BaseWordListBean officeListBean) {
        // Only code "200" updates the grid. Any other code leaves the previous items showing.
        if (officeListBean.getCode().equals("200")) {
            // Clearing and refilling the same list object that was passed to mAdapter at
            // construction lets notifyDataSetChanged show the new items. An empty data list
            // empties the grid.
            datas.clear();
            datas.addAll(officeListBean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnOfficeCenterList(BaseWordListBean officeListBean) {
        // Same rule as returnOfficeList, applied to the second grid.
        if (officeListBean.getCode().equals("200")) {
            datasCenter.clear();
            datasCenter.addAll(officeListBean.getData());
            mAdapterCenter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean officeListBean) {
        // Same rule, applied to the third grid.
        if (officeListBean.getCode().equals("200")) {
            datasBottom.clear();
            datasBottom.addAll(officeListBean.getData());
            mAdapterBottom.notifyDataSetChanged();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain every id bound in CenterFragment_ViewBinding, which throws on
        // any missing one.
        return R.layout.fragment_center;
    }
}
