/*
 * Shows an introductory guide of swipeable pages with a row of indicator dots, unless the
 * "viewPager" preference says the guide is no longer needed; in that case it goes straight to
 * SplashActivity and finishes. The guide has one page per entry in images: every entry but the
 * last becomes a full-screen image, and the last slot holds the enter page with the button that
 * ends the guide. Page changes and dot taps both go through updateIndicator, which keeps
 * currentPage and the dot states in step.
 */
package com.dorrorel.uycnr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.adapter.ViewPagerAdapter;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerDemoActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {



    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pages;
    private ImageView[] dots;
    /**
     * Four entries give four pages and four dots. The last drawable is never shown, because its
     * slot holds enterPage.
     */
    private static final int[] images = {R.drawable.whatsnew_00, R.drawable.whatsnew_00, R.drawable.whatsnew_01, R.drawable.whatsnew_02};
    /**
     * Index of the page whose dot is currently marked as selected (disabled).
     */
    private int currentPage;

    SharedPreferences prefs;
    /**
     * Kept open so the preference can be changed after the guide.
     */
    SharedPreferences.Editor prefsEditor;

    private View enterPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //启动页面不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_view_pager_demo);

        StatService.setOn(this, 1);

        if(shouldShowGuide() == false){
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            this.finish();
        }else{
            this.pages = new ArrayList<>();
            this.enterPage = LayoutInflater.from(this).inflate(R.layout.guide_view, null);
            ImageButton imgBtn = (ImageButton) this.enterPage.findViewById(R.id.enter_image_button);
            imgBtn.setOnClickListener(new ViewPagerDoneClickListener(this));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            ImageView iv;
            for (int i = 0; i < images.length; ++i) {
                if (i != images.length - 1) {
                    iv = new ImageView(this);
                    iv.setLayoutParams(params);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setImageResource(images[i]);
                    this.pages.add(iv);
                } else {
                    // The button page always comes last, so the guide ends on it.
                    this.pages.add(this.enterPage);
                }
            }

            this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);
            this.pagerAdapter = new ViewPagerAdapter(this.pages);
            this.viewPager.setAdapter(this.pagerAdapter);
            // The activity receives page changes so the dots follow swipes.
            this.viewPager.setOnPageChangeListener(this);
            initIndicator();
        }
    }

    private void initIndicator() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        // The layout's R.id.ll must have at least images.length ImageView children in order; fewer
        // leaves a null child, and the next line throws.
        dots = new ImageView[images.length];

        // 循环取得小点图片
        for (int i = 0; i < images.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currentPage = 0;
        // Disabled marks the selected dot, so page 0 starts selected.
        dots[currentPage].setEnabled(false);// 选中状态
    }

    /**
     * 跳转到指定界面
     */
    private void goToPage(int position) {
        // Positions outside 0..3 are ignored.
        if (position >= 0 && position < images.length) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 更新小圆点状态
     */
    private void updateIndicator(int position) {
        // Out-of-range positions and the already-selected page return early. This makes a repeated
        // call for the same page harmless, as happens when onClick and onPageSelected both report
        // one change.
        if (position < 0 || position > images.length - 1
                || currentPage == position) {
            return;
        }
        // The new dot is disabled to mark it selected, and the old one is re-enabled.
        dots[position].setEnabled(false);
        dots[currentPage].setEnabled(true);

        currentPage = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onClick(View view) {
        // Each dot's tag holds its index, set in initIndicator.
        int position = (Integer) view.getTag();
        goToPage(position);
        updateIndicator(position);
    }

    private boolean shouldShowGuide(){
        // Restore preferences
        prefs = getSharedPreferences("ViewPagerDemo", MODE_PRIVATE);
        // A missing preference counts as true, so the guide shows until something stores false
        // under "viewPager".
        boolean getFirst = prefs.getBoolean("viewPager", true);

        prefsEditor = prefs.edit();

        LogUtils.info("getFirst is >>>>>"+getFirst);

        return  getFirst;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
