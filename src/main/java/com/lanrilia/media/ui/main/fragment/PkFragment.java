/*
 * Shows a three-column grid of materials for the scene "case" and opens a vertical player screen
 * for a tapped item. initView sets up the grid and adapter over datas and sends the first list
 * request. refresh() repeats that request each time the fragment is shown after being hidden. The
 * presenter answers through returnOfficeBottomList, which replaces datas' contents in place and
 * notifies the adapter.
 */
package com.lanrilia.media.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.bean.OfficeDataBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.ui.main.activity.PlayVerticalListActivity;
import com.lanrilia.media.ui.main.adapter.MoiveAdapter;
import com.lanrilia.media.ui.main.contract.OfficeContract;
import com.lanrilia.media.ui.main.model.OfficeModel;
import com.lanrilia.media.ui.main.presenter.OfficePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Of the OfficeContract.View callbacks, only returnOfficeBottomList does work; the others, and the
 * loading and error hooks, are empty.
 */
public class PkFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = PkFragment.class.getSimpleName();

    @BindView(R.id.rv_fragment_pk)
    RecyclerView rvList;
    private MoiveAdapter mAdapter;
    /**
     * The list given to the adapter; item taps read their extras from it by adapter position.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();
    /**
     * Sent as scenesAbbreviation in every list request and passed to the player as the "type"
     * extra.
     */
    private String type = "case";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pk;
    }

    @Override
    protected void initView() {
        rvList.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mAdapter = new MoiveAdapter(R.layout.item_play_bill,datas,getActivity());
        rvList.setAdapter(mAdapter);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        // materialType "02" together with the scene selects the list; refresh() builds the same
        // map, so any change to the query must be made in both places.
        map.put("materialType", "02");
        map.put("scenesAbbreviation", type);
        mPresenter.getOfficeBottomList(map);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly. total_user and collect_count both carry the
                // item's click volume, and play_url carries its material content.
                Intent intent = new Intent(getActivity(),PlayVerticalListActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("title",datas.get(position).getMaterialName() );
                intent.putExtra("total_user",datas.get(position).getMaterialClickVolume());
                intent.putExtra("image_url",datas.get(position).getMaterialCover() );
                intent.putExtra("collect_count",datas.get(position).getMaterialClickVolume());
                intent.putExtra("play_url",datas.get(position).getMaterialContent());
                startActivity(intent);
            }
        });
    }

    private void refresh(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("materialType", "02");
        map.put("scenesAbbreviation", type);
        mPresenter.getOfficeBottomList(map);
    }

    @Override
    public void returnImageList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean bean) {
        // Only a "200" reply replaces the items; any other code keeps the current grid on screen.
        if(bean.getCode().equals("200")){
            datas.clear();
            datas.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnOfficeCenterList(BaseWordListBean bean) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time a hide/show switch makes the fragment visible again; the first load
        // happens in initView.
        if(!hidden){
            refresh();
        }
    }


    @Override
    public void returnOfficeList(BaseWordListBean bean) {

    }

    @Override
    public void returnPhotoTextList(BaseWordListBean bean) {

    }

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
