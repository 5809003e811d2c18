/*
 * Shows a fullscreen guide screen without a title bar, with a swipeable pager and a page
 * indicator. onCreate sets up the window before it inflates the layout. It then looks up the pager
 * and the indicator and registers the page listener. Last, it builds the adapter from the fragment
 * manager and this activity and attaches it to the pager.
 */
package com.lanrilia.media.ui.main.activity

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener

import com.lanrilia.media.R
import com.lanrilia.media.ui.main.viewpage.Circle
import com.lanrilia.media.ui.main.viewpage.MyPagerAdapter

class GuideActivity : FragmentActivity() {
    private var viewPager: ViewPager? = null
    private var circle: Circle? = null
    private var mAdapter: MyPagerAdapter? = null
    private var activity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws when the
        // feature request arrives after content is added.
        initActivity()
        setContentView(R.layout.activity_guide)
        activity = this
        viewPager = findViewById(R.id.viewPager)
        circle = findViewById(R.id.circle)
        scrollPager()
        mAdapter = MyPagerAdapter(supportFragmentManager)
        mAdapter!!.setForActivity(activity)
        viewPager!!.adapter = mAdapter
    }

    // Fullscreen without a title bar
    private fun initActivity() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun scrollPager() {
        viewPager!!.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Forwards the zero-based index of the newly selected page, so swiping to the
                // third page calls choose(2).
                circle!!.choose(position)
            }
        })
    }
}
