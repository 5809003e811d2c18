/*
 * Supplies the pages of a ViewPager from a fixed array of drawable ids, with one fragment per
 * entry. The last entry becomes a page with a button that opens MainActivity and finishes the host
 * activity. The host must call setForActivity before the button is tapped, because the fragments
 * read that activity from a static field. Glide draws every image with one shared set of options.
 * The array holds one drawable, so getCount is 1 and position 0 is also the last index, which
 * means the only page built is the button page.
 */
package com.lanrilia.media.ui.main.viewpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrilia.media.R;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.MainActivity;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Static so the nested static fragment class can reach it; setForActivity writes it, and the
     * button listener uses it to build the intent and then to finish that activity.
     */
    private static Activity activity;
    private static final int[] IMAGES = {R.drawable.icon_back};      //ViewPage 中需要展示的 图片数组
    public static int sum = IMAGES.length;          //获取 图片数组的长度
    public MyPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    public void setForActivity(Activity activity){
        this.activity = activity;
    }
    public Activity getForActivity(){
        return activity;
    }
    @Override
    public int getCount() {
        return IMAGES.length;
    }
    @Override
    public Fragment getItem(int position) {
        return MyFragment.newInstance(position);
    }
    public static class MyFragment extends Fragment {
        private int mBaseIndex;
        /**
         * The placeholder colour shows until the drawable loads, no fade animation runs, and the
         * image is cropped to fill its view.
         */
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .placeholder(R.color.alpha_color)
                .centerCrop();
        /**
         * Sets the index through a setter and not through fragment arguments, so the index lives
         * only in this object.
         */
        static MyFragment newInstance(int position){
            final MyFragment f = new MyFragment();
            f.setBaseIndex(position);
            return f;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
            if(getBaseIndex() == IMAGES.length-1){              //判断用户滑动 ViewPage 到 最后一条 图片数组
                return initForButton(inflater);                 //用户滑动到 最后一条 则需要跳转到另外一页
            }else {
                return showImages(inflater);                    //显示图片
            }
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
        public void setBaseIndex(int index) {
            this.mBaseIndex = index;
        }
        public int getBaseIndex() {
            return mBaseIndex;
        }
        public View initForButton(LayoutInflater inflater){         //用户滑动到 最后一条 则需要跳转到另外一页

            // Inflated with a null parent, so the layout attributes on the root of item_two are
            // ignored.
            View view = inflater.inflate(R.layout.item_two, null);
            Button button = view.findViewById(R.id.button);
            ImageView imageView = view.findViewById(R.id.imageView);

            // thumbnail(0.5f) first shows the same image at half size while the full one loads.
            Glide.with(MyApplication.context)
                    .load(IMAGES[IMAGES.length - 1])
                    .thumbnail(0.5f)
                    .apply(options)
                    .into(imageView);
            button.setOnClickListener(new View.OnClickListener() {      //点击按钮跳转至另外一页
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MainActivity.class);       //跳转至主页
                    startActivity(intent);
                    // Finishing the host removes it from the back stack, so Back from MainActivity
                    // does not return to these pages.
                    activity.finish();
                }
            });
            return view;        //最后一条返回 跳转界面
        }
        public View showImages(LayoutInflater inflater){     //显示图片
            View view = inflater.inflate(R.layout.item_one, null);
            ImageView imageView = view.findViewById(R.id.imageView);

            Glide.with(MyApplication.context)
                    .load(IMAGES[getBaseIndex()])
                    .thumbnail(0.5f)
                    .apply(options)
                    .into(imageView);
            return view;        //非最后一条 返回 显示图片界面
        }
    }
}
