/*
 * Lists the media files found under a VideoCut folder and opens a save screen for the one tapped.
 * The type argument picks which MediaStore tables are queried on an IO thread: video, audio,
 * images for gif, or video then audio for all. Each resulting cursor is read into the shared
 * lists, keeping only non-empty, non-hidden files, after which updateView sorts lists and
 * refreshes the adapter. initView must build the adapter and set the column names before the first
 * load, and onStart reloads every time the fragment starts.
 */
package com.lanrilia.media.ui.main.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.lanrilia.media.R;
import com.lanrilia.media.bean.FileItem;
import com.lanrilia.media.ui.main.activity.clip.SaveGifLocalActivity;
import com.lanrilia.media.ui.main.activity.clip.SaveVideoActivity;
import com.lanrilia.media.ui.main.activity.clip.SaveVoiceActivity;
import com.lanrilia.media.ui.main.adapter.FileAdapter;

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

public class FileLocalFragment extends BaseFragment {

    public static final String TAG = "FileLocalFragment";

    @BindView(R.id.rv_fragment_file)
    RecyclerView rvChapter;

    private String mStartActivity;
    /**
     * Holds the "type" argument. The values video, voice, gif and all choose the query, and on tap
     * video and gif open their own screens while any other value opens SaveVoiceActivity.
     */
    private String mNewsType;
    /**
     * Column names for display name, file path, size and modified time, filled in initView; the
     * map step looks cursor columns up by these names, so they must be set before loadingData
     * runs.
     */
    public String first = "";
    public String second = "";
    public String third = "";
    public String forth = "";
    private String five;
    /**
     * Handed to the adapter in initAdapter and then changed in place by the map step, which is why
     * updateView only needs to notify the adapter.
     */
    public List<FileItem> lists = new ArrayList<>();
    private FileAdapter mAdapter;
    //用于保存被选中的文件路径
    private HashSet<String> pathSet = new HashSet<>();
    /**
     * Reused by scannerFile for each path it checks, so it holds only the last file tested.
     */
    private File file;
    /**
     * Replaced by each loadingData call, so it holds only the latest load's subscription.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_file_local;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Without arguments mNewsType stays null.
        if (getArguments() != null) {
            mNewsType = getArguments().getString("type");
            mStartActivity = getArguments().getString("act");
        }
        // The adapter must exist before loadingData, because updateView calls
        // mAdapter.notifyDataSetChanged.
        initAdapter();
        first = MediaStore.MediaColumns.DISPLAY_NAME;
        second = MediaStore.MediaColumns.DATA;
        third = MediaStore.MediaColumns.SIZE;
        forth = MediaStore.MediaColumns.DATE_MODIFIED;
        five = MediaStore.Video.Media.DURATION;
        loadingData();
    }

    /**
     * 初始化数据适配器
     */
    private void initAdapter() {
        //把数据展示到列表中
        rvChapter.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FileAdapter(R.layout.item_file_card, lists, getActivity(),mNewsType);
        rvChapter.setAdapter(mAdapter);
        //刷新数据
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes lists, the same list the adapter shows, so it names the
                // tapped file's path.
                if(mNewsType.equals("video")){
                    Intent intent = new Intent(getActivity(), SaveVideoActivity.class);
                    intent.putExtra("file",lists.get(position).getPath());
                    startActivity(intent);
                }else if(mNewsType.equals("gif")){
                    Intent intent = new Intent(getActivity(), SaveGifLocalActivity.class);
                    intent.putExtra("file",lists.get(position).getPath());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), SaveVoiceActivity.class);
                    intent.putExtra("file",lists.get(position).getPath());
                    startActivity(intent);
                }
            }
        });

    }

    public void loadingData() {
        // Only the queries run on the IO thread: observeOn comes before map, so cursor reading,
        // file checks and list changes run on the main thread, where the adapter also reads lists.
        // RxJava 2 does not deliver a null onNext value, so a query that returns null ends the
        // load through onError.
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Cursor> emitter) throws Exception {
                // A type that matches no branch emits nothing, and the list keeps its previous
                // contents.
                if(mNewsType.equals("video")){
                    emitter.onNext(querySearchData());
                }else if(mNewsType.equals("voice")){
                    emitter.onNext(querySearchAudioData());
                }else if(mNewsType.equals("gif")){
                    emitter.onNext(querySearchGifData());
                }else if(mNewsType.equals("all")){
                    // The video cursor goes out first and the audio cursor second, each as its own
                    // item, so the view refreshes once after each.
                    ArrayList<Cursor> cursorArrayList = querySearchAllData();
                    emitter.onNext(cursorArrayList.get(0));
                    emitter.onNext(cursorArrayList.get(1));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Cursor, List<FileItem>>() {
                    // Cursors of this load seen so far: in "all" mode only the first one clears
                    // the list, so a reload does not add every file again.
                    private int count;

                    @Override
                    public List<FileItem> apply(@NonNull Cursor cursor) throws Exception {
                        if (cursor != null) {
                            // In "all" mode the list is cleared before the first cursor only, so
                            // both cursors add to one list.
                            if(!mNewsType.equals("all") || count++ == 0){
                                lists.clear();
                            }

                            // A fresh cursor starts before its first row, so moveToNext visits
                            // every row exactly once.
                            while (cursor.moveToNext()) {
                                String name = cursor.getString(cursor.getColumnIndex(first));
                                String path = cursor.getString(cursor.getColumnIndex(second));
                                long size = cursor.getLong(cursor.getColumnIndex(third));
                                long time = cursor.getLong(cursor.getColumnIndex(forth));
                                // The queries pass a null projection, so every column is returned,
                                // including duration, except on images before Android 10 (index -1).
                                int durationIndex = cursor.getColumnIndex(five);
                                int duration = durationIndex == -1 ? 0 : cursor.getInt(durationIndex);
                                //直接获取文件名可能会没有,这里如果没有就自己截取
                                if (name == null) {
                                    // For example, the path /storage/emulated/0/VideoCut/a.mp4
                                    // gives the name a.mp4.
                                    name = path.substring(path.lastIndexOf("/") + 1, path.length());
                                }
                                //跳过隐藏文件
                                if (scannerFile(path) && !name.startsWith(".") &&
                                        path.contains("/VideoCut/")) { //只显示VideoCut文件夹下的文件
                                    // A row is kept only when its file exists with a non-zero
                                    // length, its name does not start with a dot, and its path
                                    // lies inside a VideoCut folder.
                                    FileItem fileItem = new FileItem();
                                    if (TextUtils.isEmpty(name)) {
                                        name = path.substring(path.lastIndexOf("/") + 1, path.length());
                                    }
                                    fileItem.setName(name);
                                    fileItem.setFile(true);
                                    fileItem.setPath(path);
                                    fileItem.setFileSize(size);
                                    // MediaStore stores the modified time in seconds, and this
                                    // converts it to milliseconds: 1,600,000,000 becomes
                                    // 1,600,000,000,000.
                                    fileItem.setLastModifyTime(time * 1000);
                                    fileItem.setDuration(duration);
                                    fileItem.setData(true);
                                    //如果pathSet中包含了,则表明已经选中,更新对象中标识位
                                    if (pathSet.contains(fileItem.getPath())) {
                                        fileItem.setChecked(true);
                                    }
                                    lists.add(fileItem);
                                }
                            }
                            // The map step owns each emitted cursor and closes it once every row
                            // has been read.
                            cursor.close();
                        }
                        // Returns the shared lists itself, so updateView receives the same object
                        // it sorts.
                        return lists;
                    }
                })
                .subscribe(new Observer<List<FileItem>>() {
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
                        // On failure the sort is skipped but the adapter still refreshes, showing
                        // whatever lists holds at that moment.
                        updateView(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 存在有些空文件,这里过滤掉
     *
     * @param path:文件路径
     * @return boolean:如果是不正常文件,返回false  正常返回true
     */
    public boolean scannerFile(String path) {
        // A path with no file behind it, or a file of zero bytes, makes this return false.
        file = new File(path);
        //文件不存在或者大小为0的文件均视为不正常文件
        if (file.exists() && file.length() > 0) {
            return true;
        }
        return false;
    }

    protected void updateView(List<FileItem> list) {
        // An empty result skips the sort; the refresh always runs, since the list may have been cleared.
        if (list != null && list.size() > 0) {
            // Sorts the shared list using FileItem's own comparison; in all mode this mixes the
            // video and audio rows into one order.
            Collections.sort(lists);
        }
        mAdapter.notifyDataSetChanged();
    }

    /***
     * 查询视频
     *
     * @return Cursor
     */
    protected Cursor querySearchData() {
        ContentResolver contentResolver = getActivity().getContentResolver();
        Cursor cursor;
        String[] projections = {first, second, third, forth};
        String[] selectionArgs = {
                "video/quicktime",
                "video/mp4",
                "application/vnd.rn-realmedia",
                "aapplication/vnd.rn-realmedia",
                "video/x-ms-wmv",
                "video/x-msvideo",
                "video/3gpp",
                "video/x-matroska"
        };
        // With a null projection and null selection, every column of every external video row is
        // returned, newest modified first.
        cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc ");
        return cursor;
    }

    protected Cursor querySearchAudioData() {
        ContentResolver contentResolver = getActivity().getContentResolver();
        Cursor cursor;
        // Returns every external audio row with all columns, newest modified first.
        cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc ");
        return cursor;
    }

    /****gif查询***/
    protected Cursor querySearchGifData() {
        ContentResolver contentResolver = getActivity().getContentResolver();
        // Returns every external image row, newest modified first; rows are narrowed only by the
        // path and file checks in loadingData.
        return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc ");
    }


    /***
     * 查询所有
     *
     * @return Cursor
     */
    protected ArrayList<Cursor> querySearchAllData() {
        // The order matters: loadingData emits index 0, the video cursor, first and index 1, the
        // audio cursor, second.
        ArrayList<Cursor> cursorArrayList = new ArrayList<>();
        Cursor videoCursor = querySearchData();
        Cursor audioCursor = querySearchAudioData();
        cursorArrayList.add(videoCursor);
        cursorArrayList.add(audioCursor);
        return cursorArrayList;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each call builds a new map function, so its cursor count starts again at zero and the
        // first cursor clears lists before it is refilled.
        loadingData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is null if no load has reached onSubscribe; disposing stops any further
        // results from reaching updateView after the view is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
