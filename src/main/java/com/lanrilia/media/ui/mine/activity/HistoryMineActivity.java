/*
 * Shows locally stored play history and collected items in two RecyclerViews, each fed by a list
 * filled from the application's greenDAO session. queryUser reloads one table into its pair of
 * lists and then refreshes both adapters. Tapping a row opens PlayListActivity with that row's
 * title, image path and play address, and the clear button deletes a whole table after
 * confirmation and then reloads. The thisClick field is the shared state that picks both the table
 * to load and the table to delete.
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

public class HistoryMineActivity extends BaseActivity<OfficePresenter, OfficeModel> implements OfficeContract.View {

    private Context mContext;
    private HistoryListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Dialog dialogDelete;
    @BindView(R.id.rv_sort_right)
    RecyclerView rvSortRight;
    /**
     * Rows loaded from the history table; listRightCopy holds the same rows and is the list the
     * history adapter was built on, so it must be cleared and refilled in place rather than
     * replaced.
     */
    List<BaseTextBean> listRight = new ArrayList<>();
    List<BaseTextBean> listRightCopy = new ArrayList<>();

    private HistoryCollectListAdapter mAdapterCollect;
    private LinearLayoutManager mLinearLayoutManager1;
    @BindView(R.id.rv_sort_collect_right)
    RecyclerView rvSortCollectRight;
    /**
     * Collect-table counterpart of listRight, with listCollectRightCopy as the list handed to the
     * collect adapter.
     */
    List<BaseTextCollectBean> listCollectRight = new ArrayList<>();
    List<BaseTextCollectBean> listCollectRightCopy = new ArrayList<>();

    /**
     * Picks the table for queryUser and clickClean; it starts as "history" and no shown code
     * assigns another value.
     */
    private String thisClick = "history";

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_mine;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view together with the model; this is the only
        // use of mPresenter here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        mContext = this;
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvSortRight.setLayoutManager(mLinearLayoutManager);
        mAdapter = new HistoryListAdapter(R.layout.item_history_list, listRightCopy, this);
        rvSortRight.setAdapter(mAdapter);

        mLinearLayoutManager1 = new LinearLayoutManager(mContext);
        rvSortCollectRight.setLayoutManager(mLinearLayoutManager1);
        mAdapterCollect = new HistoryCollectListAdapter(R.layout.item_history_list, listCollectRightCopy, this);
        rvSortCollectRight.setAdapter(mAdapterCollect);

        // Two separate empty views are inflated because a view can have only one parent;
        // rvSortRight's parent supplies layout parameters only, since the last argument is false.
        View empty = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout_white, (ViewGroup) rvSortRight.getParent(), false);
        View empty1 = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout_white, (ViewGroup) rvSortRight.getParent(), false);
        mAdapter.setEmptyView(empty);
        mAdapterCollect.setEmptyView(empty1);

        // Runs after both adapters exist, because queryUser notifies both of them.
        queryUser(thisClick);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HistoryMineActivity.this, PlayListActivity.class);
                // "type" is always "4" and both counts are always "-"; only title, image path and
                // typeOne vary per row.
                intent.putExtra("type", "4");
                // position indexes listRightCopy directly, which lines up because the adapter
                // displays that same list object.
                intent.putExtra("title", listRightCopy.get(position).getTitle());
                intent.putExtra("total_user", "-");
                intent.putExtra("image_url", listRightCopy.get(position).getPath());
                intent.putExtra("collect_count", "-");
                intent.putExtra("play_url", listRightCopy.get(position).getTypeOne());
                startActivity(intent);
            }
        });

        mAdapterCollect.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HistoryMineActivity.this, PlayListActivity.class);
                intent.putExtra("type", "4");
                // Same extras as the history click, read from listCollectRightCopy, with
                // getTypeOne supplying play_url.
                intent.putExtra("title", listCollectRightCopy.get(position).getTitle());
                intent.putExtra("total_user", "-");
                intent.putExtra("image_url", listCollectRightCopy.get(position).getPath());
                intent.putExtra("collect_count", "-");
                intent.putExtra("play_url", listCollectRightCopy.get(position).getTypeOne());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 查询本地数据
     */
    public void queryUser(String type) {
        // Exactly "history" loads the BaseTextBean table, and any other string, including
        // "collect", loads BaseTextCollectBean. Each branch clears its pair of lists first, so
        // repeated calls do not duplicate rows: two calls on a table of 3 rows still leave 3 rows.
        if (type.equals("history")){
            listRight.clear();
            listRightCopy.clear();
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            listRight.addAll(daoSession.loadAll(BaseTextBean.class));
            listRightCopy.addAll(listRight);
        } else {
            listCollectRight.clear();
            listCollectRightCopy.clear();
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            listCollectRight.addAll(daoSession.loadAll(BaseTextCollectBean.class));
            listCollectRightCopy.addAll(listCollectRight);
        }
        // Both adapters are refreshed even though only one pair of lists changed.
        mAdapter.notifyDataSetChanged();
        mAdapterCollect.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.tv_fragment_history_collect_clear)
    public void clickClean() {
        // dialogConfirm is effectively final, so the two listeners below can capture it to close
        // the dialog.
        Dialog dialogConfirm = DialogUtil.showMineChangeDelete(this);
        dialogConfirm.show();
        TextView cancelView = dialogConfirm.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
        TextView confirmView = dialogConfirm.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogConfirm != null) {
                    dialogConfirm.cancel();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "history" deletes every BaseTextBean row and "collect" deletes every
                // BaseTextCollectBean row; any other value deletes nothing, but the dialog still
                // closes and the list still reloads.
                if (thisClick.equals("history")){
                    ((MyApplication) getApplication()).getDaoSession().getBaseTextBeanDao().deleteAll();
                } else {
                    if (thisClick.equals("collect")){
                        ((MyApplication) getApplication()).getDaoSession().getBaseTextCollectBeanDao().deleteAll();
                    }
                }

                if (dialogConfirm != null) {
                    dialogConfirm.cancel();
                }
                // Reloading after the delete empties the matching list pair, so its adapter falls
                // back to the empty view.
                queryUser(thisClick);
            }
        });
    }

    /**
     * The contract's data, error and loading callbacks are accepted and ignored, since this screen
     * reads only local storage.
     */
    @Override
    public void returnOfficeCenterList(BaseWordListBean data) {

    }

    @Override
    public void returnOfficeList(BaseWordListBean data) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean data) {

    }

    @Override
    public void returnImageList(BaseWordListBean data) {

    }

    @Override
    public void returnPhotoTextList(BaseWordListBean data) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
