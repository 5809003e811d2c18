/*
 * Shows two lists of stored entries read through the application's greenDAO session: history rows
 * (BaseTextBean) and collected rows (BaseTextCollectBean), each in its own RecyclerView with a
 * white empty view. initView builds both adapters over the two copy lists, then queryUser reloads
 * the table chosen by thisClick into those same lists and refreshes the adapters. Tapping a row
 * opens PlayListActivity with that row's title, path and play address. The clear button asks for
 * confirmation, deletes every row of the chosen table and reloads. The OfficeContract result
 * callbacks are left empty, so this screen shows only local data.
 */
package com.lanrilia.media.ui.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.BaseTextBean;
import com.lanrilia.media.bean.BaseTextCollectBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.database.greenDao.db.DaoSession;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.PlayListActivity;
import com.lanrilia.media.ui.main.adapter.HistoryCollectListAdapter;
import com.lanrilia.media.ui.main.adapter.HistoryListAdapter;
import com.lanrilia.media.ui.main.contract.OfficeContract;
import com.lanrilia.media.ui.main.model.OfficeModel;
import com.lanrilia.media.ui.main.presenter.OfficePresenter;
import com.lanrilia.media.utils.StatusBarUtil;
import com.lanrilia.media.widget.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectMineActivity extends BaseActivity<OfficePresenter, OfficeModel> implements OfficeContract.View{

    @BindView(R.id.rv_sort_right)
    RecyclerView rvSortRight;

    @BindView(R.id.rv_sort_collect_right)
    RecyclerView rvSortCollectRight;

    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayoutManager mLinearLayoutManager1;
    private HistoryListAdapter mAdapter;
    private HistoryCollectListAdapter mAdapterCollect;

    /**
     * Each pair holds the loaded rows and a copy; the adapters are built over the copy lists, so
     * those lists must be changed in place, never replaced, for the RecyclerViews to see new data.
     */
    List<BaseTextBean> listRight = new ArrayList<>();
    List<BaseTextBean> listRightCopy = new ArrayList<>();

    List<BaseTextCollectBean> listCollectRight = new ArrayList<>();
    List<BaseTextCollectBean> listCollectRightCopy = new ArrayList<>();
    private Dialog dialogDelete;
    /**
     * Picks the table that queryUser and the clear dialog work on; nothing in this class changes
     * it from "collect", so the history list stays empty on this screen.
     */
    private String thisClick = "collect";

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_mine;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_fragment_history_collect_clear)
    public void clickClean(){
        final Dialog dialogConfirm = DialogUtil.showMineChangeDelete(this);
        dialogConfirm.show();

        // Cancel only closes the dialog; confirm deletes and reloads.
        TextView tv_cancel = dialogConfirm.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
        TextView tv_confirm = dialogConfirm.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogConfirm!=null){
                    dialogConfirm.cancel();
                }

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteAll empties the whole table for the selected list, not just the visible
                // rows; a thisClick value other than the two names deletes nothing but still
                // reloads.
                DaoSession daoSession = null;
                if(thisClick.equals("history")){
                    daoSession = ((MyApplication) getApplication()).getDaoSession();
                    daoSession.getBaseTextBeanDao().deleteAll();
                }else if(thisClick.equals("collect")){
                    daoSession = ((MyApplication) getApplication()).getDaoSession();
                    daoSession.getBaseTextCollectBeanDao().deleteAll();
                }
                if(dialogConfirm!=null){
                    dialogConfirm.cancel();
                }
                // Reloading after deletion leaves the list empty, so its adapter shows the empty
                // view.
                queryUser(thisClick);
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this,true, R.color.white);
        mContext = this;//设置recyclerview
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvSortRight.setLayoutManager(mLinearLayoutManager);
        mAdapter = new HistoryListAdapter(R.layout.item_history_list,listRightCopy,this);
        rvSortRight.setAdapter(mAdapter);

        mLinearLayoutManager1 = new LinearLayoutManager(mContext);
        rvSortCollectRight.setLayoutManager(mLinearLayoutManager1);
        mAdapterCollect = new HistoryCollectListAdapter(R.layout.item_history_list,listCollectRightCopy,this);
        rvSortCollectRight.setAdapter(mAdapterCollect);

        // Two separate empty views are inflated because one view can sit under only one parent;
        // the RecyclerView's parent is passed only for layout params, with attachToRoot false.
        View emptyView1 = this.getLayoutInflater().inflate(R.layout.recycler_file_empty_layout_white, (ViewGroup) rvSortRight.getParent(),false);
        View emptyView2= this.getLayoutInflater().inflate(R.layout.recycler_file_empty_layout_white, (ViewGroup) rvSortRight.getParent(),false);
        mAdapter.setEmptyView(emptyView1);
        mAdapterCollect.setEmptyView(emptyView2);

        // Loads the collect table on start; the history list is filled only when queryUser is
        // called with "history".
        queryUser(thisClick);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listRightCopy, the adapter's own list, so it matches the tapped
                // row; type is always "4", and the user and collect counts are sent as "-".
                Intent playActivity = new Intent(CollectMineActivity.this, PlayListActivity.class);
                playActivity.putExtra("type","4");
                playActivity.putExtra("title",listRightCopy.get(position).getTitle());
                playActivity.putExtra("total_user","-");
                playActivity.putExtra("image_url",listRightCopy.get(position).getPath());
                playActivity.putExtra("collect_count","-");
                playActivity.putExtra("play_url",listRightCopy.get(position).getTypeOne());

                startActivity(playActivity);
            }
        });

        mAdapterCollect.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same extras as the history list, read from the collect row at the tapped
                // position.
                Intent playActivity = new Intent(CollectMineActivity.this, PlayListActivity.class);
                playActivity.putExtra("type","4");
                playActivity.putExtra("title",listCollectRightCopy.get(position).getTitle());
                playActivity.putExtra("total_user","-");
                playActivity.putExtra("image_url",listCollectRightCopy.get(position).getPath());
                playActivity.putExtra("collect_count","-");
                playActivity.putExtra("play_url",listCollectRightCopy.get(position).getTypeOne());

                startActivity(playActivity);
            }
        });
    }

    /**
     * Loading and error callbacks do nothing, since this screen sends no presenter request.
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
    public void onResume() {
        super.onResume();


    }

    /**
     * Clears and then refills the chosen pair of lists from loadAll on the matching entity; any
     * type other than "history" loads the collect table. Both adapters are notified each time,
     * even though only one list changed.
     */
    public void queryUser(String type){
        if(type.equals("history")){
            listRight.clear();
            listRightCopy.clear();

            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

            List<BaseTextBean> list = daoSession.loadAll(BaseTextBean.class);
            listRight.addAll(list);
            listRightCopy.addAll(listRight);
        }else {

            listCollectRight.clear();
            listCollectRightCopy.clear();

            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

            List<BaseTextCollectBean> list = daoSession.loadAll(BaseTextCollectBean.class);
            listCollectRight.addAll(list);
            listCollectRightCopy.addAll(listCollectRight);
        }

        mAdapter.notifyDataSetChanged();
        mAdapterCollect.notifyDataSetChanged();

    }


    /**
     * These OfficeContract results are not used by this screen.
     */
    @Override
    public void returnOfficeList(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnImageList(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnOfficeCenterList(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnPhotoTextList(BaseWordListBean baseWordListBean) {

    }
}
