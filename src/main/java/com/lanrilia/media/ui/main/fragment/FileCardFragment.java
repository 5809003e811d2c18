/*
 * Shows device media files from MediaStore in a three-column grid. When a video item is tapped, it
 * opens an editing screen chosen by the "act" argument, then finishes the host activity. initView
 * reads the "type" and "act" arguments, builds the adapter over the lists field, sets the column
 * names and starts loadingData. Loading queries one or two MediaStore cursors on an io thread; map
 * turns each cursor's rows into FileItem entries in lists, and updateView sorts lists and
 * refreshes the adapter. The subscription is kept in disposable and disposed in onDestroyView.
 */
package com.lanrilia.media.ui.main.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.FileItem;
import com.lanrilia.media.ui.main.activity.clip.TakeVoiceActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoClipActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoCompressActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoEffectActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoGifActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoRotateActivity;
import com.lanrilia.media.ui.main.activity.clip.VideoSpeedActivity;
import com.lanrilia.media.ui.main.adapter.FileCardAdapter;
import com.lanrilia.media.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FileCardFragment extends BaseFragment{

    public static final String TAG = "FileCardFragment";


    @BindView(R.id.rv_fragment_file)
    RecyclerView rvChapter;

    private FileCardAdapter mAdapter;
    /**
     * Value of the "type" argument: "video", "photo" or "all" choose which tables loadingData
     * queries, and every tap reads it again.
     */
    private String mNewsType;
    /**
     * Value of the "act" argument naming the editing screen to open; values other than the six
     * tested ones fall back to VideoClipActivity.
     */
    private String mStartActivity;

    /**
     * MediaStore column names read from each cursor; initView sets them before loadingData, since
     * the map step looks rows up by these names.
     */
    public String first = "";
    public String second = "";
    public String third = "";
    public String forth = "";
    private String five;
    /**
     * Handed to the adapter; the loading pipeline clears, fills and sorts this same list in place.
     */
    public List<FileItem> lists = new ArrayList<FileItem>();
    private File file;

    /**
     * Items whose path is in this set are marked checked as rows are converted.
     */
    private HashSet<String> pathSet = new HashSet<>();
    /**
     * Captured in onSubscribe so onDestroyView can stop results arriving after the view is gone.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_file_card;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

        // Without arguments both fields stay null, and loadingData and the click handler call
        // equals on them.
        if (getArguments() != null) {
            mNewsType = getArguments().getString("type");
            mStartActivity = getArguments().getString("act");
        }

        initAdapter();

        // Images.Media shares DISPLAY_NAME, DATA, SIZE and DATE_MODIFIED with Video.Media through
        // MediaStore.MediaColumns, so the same keys also read photo cursors.
        first = android.provider.MediaStore.Video.Media.DISPLAY_NAME;
        second = android.provider.MediaStore.Video.Media.DATA;
        third = android.provider.MediaStore.Video.Media.SIZE;
        forth = android.provider.MediaStore.Video.Media.DATE_MODIFIED;
        five = android.provider.MediaStore.Video.Media.DURATION;

        // Must follow initAdapter and the column assignments: results go to mAdapter and rows are
        // read by the names above.
        loadingData();

    }

    private void initAdapter() {
        rvChapter.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is given lists, the object that loadingData later fills and updateView sorts
        // before notifying.
        mAdapter = new FileCardAdapter(R.layout.item_file_card, lists, getActivity());
        rvChapter.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps are accepted only outside "photo" mode and only for paths containing ".mp4"
                // as a case-sensitive substring; in "all" mode photo rows are shown but produce
                // the unsupported-file toast.
                if (!mNewsType.equals("photo") && lists.get(position).getPath().contains(".mp4")) {

                    // Every branch passes the tapped path under the "file" extra.
                    if (mStartActivity.equals("speed")) {
                        Intent intent = new Intent(getActivity(), VideoSpeedActivity.class);
                        intent.putExtra("file", lists.get(position).getPath());
                        startActivity(intent);
                    } else if (mStartActivity.equals("voice")) {
                        Intent intent = new Intent(getActivity(), TakeVoiceActivity.class);
                        intent.putExtra("file", lists.get(position).getPath());
                        startActivity(intent);
                    } else if (mStartActivity.equals("rotate")) {
                        Intent intent = new Intent(getActivity(), VideoRotateActivity.class);
                        intent.putExtra("file", lists.get(position).getPath());
                        startActivity(intent);
                    } else if (mStartActivity.equals("gif")) {
                        Intent intent = new Intent(getActivity(), VideoGifActivity.class);
                        intent.putExtra("file", lists.get(position).getPath());
                        startActivity(intent);
                    } else if (mStartActivity.equals("compress")) {
                        Intent intent = new Intent(getActivity(), VideoCompressActivity.class);
                        intent.putExtra("file", lists.get(position).getPath());
                        startActivity(intent);
                    } else if (mStartActivity.equals("effect")) {
                        Intent intent = new Intent(getActivity(), VideoEffectActivity.class);
                        intent.putExtra("file", lists.get(position).getPath());
                        startActivity(intent);
                    } else if (mStartActivity.equals("clip")) {
                        Intent intent = new Intent(getActivity(), VideoClipActivity.class);
                        intent.putExtra("file", lists.get(position).getPath());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), VideoClipActivity.class);
                        intent.putExtra("file", lists.get(position).getPath());
                        startActivity(intent);
                    }

                    // Finishing the host closes the picker once the editor is launched.
                    getActivity().finish();


                } else {
                    ToastUtil.showShort(getResources().getString(R.string.no_support_file));
                }
            }
        });
    }

    public void loadingData(){
        // The queries run on the io scheduler; observeOn comes before map, so reading cursors,
        // changing lists and updateView all run on the main thread, where the adapter also reads
        // lists.
        Observable.create(new ObservableOnSubscribe<Cursor>(){

            @Override
            public void subscribe(@NonNull ObservableEmitter<Cursor> e) throws Exception {

                // One cursor is emitted for "video" or "photo" and two for "all"; any other type
                // emits nothing, leaving the grid empty.
                if(mNewsType.equals("video")){
                    e.onNext(querySearchData());
                }else if(mNewsType.equals("photo")){
                    e.onNext(querySearchPhotoData());
                }else if(mNewsType.equals("all")){
                    ArrayList<Cursor> list = querySearchAllData();
                    e.onNext(list.get(0));
                    e.onNext(list.get(1));
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<Cursor, List<FileItem>> (){

            // Cursors of this load seen so far: in "all" mode only the first one clears the list.
            private int count;

            @Override
            public List<FileItem> apply(@NonNull Cursor cursor) throws Exception {


                if(cursor!=null){

                    // For "all", the video and photo cursors both add to one list, so it is
                    // cleared before the first of them only. Other types replace the contents.
                    if(!mNewsType.equals("all") || count++ == 0){
                        lists.clear();
                    }

                    while (cursor.moveToNext()) {

                        String name = cursor.getString(cursor
                                .getColumnIndex(first));
                        String path = cursor.getString(cursor.getColumnIndex(second));
                        long size = cursor.getLong(cursor.getColumnIndex(third));
                        long date_num = cursor.getLong(cursor.getColumnIndex(forth));
                        // Before Android 10 the images table has no duration column (index -1).
                        int durationIndex = cursor.getColumnIndex(five);
                        int duration = durationIndex == -1 ? 0 : cursor.getInt(durationIndex);

                        // Falls back to the text after the last slash, e.g. "/sdcard/DCIM/a.mp4"
                        // gives "a.mp4"; with no slash lastIndexOf returns -1, so the whole path
                        // is kept.
                        if (name == null) {
                            name = path.substring(path.lastIndexOf("/") + 1,
                                    path.length());
                        }
                        // Drops rows whose file is missing or empty on disk, and hidden names
                        // beginning with a dot.
                        if (scannerFile(path) && !name.startsWith(".")) {
                            FileItem fileItem = new FileItem();
                            // An empty name gets the same path-derived fallback as a null one.
                            fileItem.setName(TextUtils.isEmpty(name) ? path
                                    .substring(path.lastIndexOf("/") + 1, path.length()) : name);
                            fileItem.setFile(true);
                            fileItem.setPath(path);
                            fileItem.setFileSize(size);
                            // DATE_MODIFIED holds seconds; multiplying by 1000 gives milliseconds,
                            // e.g. 1,600,000,000 becomes 1,600,000,000,000.
                            fileItem.setLastModifyTime(date_num * 1000);
                            fileItem.setDuration(duration);

                            fileItem.setData(true);
                            // Keeps earlier selections: an item already in pathSet comes back
                            // checked.
                            if (pathSet.contains(fileItem.getPath())) {
                                fileItem.setChecked(true);
                            }
                            lists.add(fileItem);
                        }
                    }
                    // Each cursor is read once and closed here, after its rows are copied.
                    cursor.close();
                }


                // Returns lists itself, so updateView sorts the very object the adapter displays.
                return lists;
            }
        }).subscribe(new Observer<List<FileItem>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull List<FileItem> fileItems) {
                updateView(fileItems);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A null result makes updateView skip the refresh, so the grid keeps whatever
                // lists held before the error.
                updateView(null);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sorts lists by FileItem's natural order, then refreshes the grid. A null result leaves the
     * adapter untouched; an empty one still refreshes it, since the list may have been cleared.
     */
    protected void updateView(List<FileItem> result) {
        if (result != null) {
            if (result.size() > 0) {
                Collections.sort(lists);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * Stores the File in the file field and returns true only for a path that exists with a length
     * above zero.
     */
    public boolean scannerFile(String filePath) {
        file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            return true;
        }
        return false;
    }

    protected Cursor querySearchData() {
        ContentResolver contentResolver = getActivity().getContentResolver();
        String[] projection = {first, second, third, forth};
        String[] videoMineType = {
                "video/quicktime",
                "video/mp4",
                "application/vnd.rn-realmedia",
                "aapplication/vnd.rn-realmedia",
                "video/x-ms-wmv",
                "video/x-msvideo",
                "video/3gpp",
                "video/x-matroska"
        };
        // Requests every column of the external video table, newest modification first.
        Cursor cursor=contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,null,null,null,MediaStore.Video.Media.DATE_MODIFIED+" desc ");
        return cursor;
    }

    protected Cursor querySearchPhotoData() {
        // Same query for the external images table; these rows can lack a duration column, which
        // map handles.
        Cursor cursor=getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,null,null,null,MediaStore.Images.Media.DATE_MODIFIED+" desc ");
        return cursor;
    }

    /**
     * Video comes first: in "all" mode map clears lists only before the first cursor, so photos
     * are appended to the videos and updateView sorts them together.
     */
    protected ArrayList<Cursor> querySearchAllData() {
        ArrayList<Cursor> list = new ArrayList<>();
        Cursor videoCursor = querySearchData();
        Cursor photoCursor = querySearchPhotoData();
        list.add(videoCursor);
        list.add(photoCursor);
        return list;
    }
    
}
