/*
 * Shows a PDF bundled in assets, each page as an image. showPdf copies the asset into the cache
 * directory, renders every page to a bitmap as wide as the screen and stacks the bitmaps as
 * ImageViews. An IOException during the copy or rendering ends in a short failure toast, and any
 * pages already added stay shown.
 */
package com.lanrilia.media.ui.main.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.media.R;
import com.lanrilia.media.utils.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 显示assets里的PDF文件（pdf_url为文件名），每页渲染成一张图片
 */
public class NewsPdfActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_pdf;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        ((TextView) findViewById(R.id.tv_activity_news_pdf_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_activity_news_pdf_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // The asset name doubles as the cache file name, so each visit overwrites that file's
            // earlier copy.
            showPdf(getIntent().getStringExtra("pdf_url"));
        } catch (IOException e) {
            ToastUitl.showShort(getString(R.string.content_pdf_fail));
        }
    }

    private void showPdf(String name) throws IOException {
        //PdfRenderer需要可定位的文件，先从assets复制到缓存目录
        File file = new File(getCacheDir(), name);
        InputStream in = getAssets().open(name);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 at the end of the stream, which ends the loop; only len bytes of each
        // chunk are written.
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        out.close();
        in.close();

        LinearLayout llPages = findViewById(R.id.ll_activity_news_pdf_pages);
        int width = getResources().getDisplayMetrics().widthPixels;
        PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        for (int i = 0; i < renderer.getPageCount(); i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            // The height keeps the page's aspect ratio using int arithmetic. A 595 by 842 page on
            // a 1080-pixel-wide screen gives 1080 * 842 / 595 = 1528 pixels, truncated.
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            // A new ARGB bitmap is transparent, so it is filled white first.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows one open page at a time, so each page is closed before the next
            // is opened.
            page.close();
            ImageView iv = new ImageView(this);
            iv.setAdjustViewBounds(true);
            iv.setImageBitmap(bitmap);
            llPages.addView(iv);
        }
        // The renderer owns the file descriptor it was given and closes it here.
        renderer.close();
    }
}
