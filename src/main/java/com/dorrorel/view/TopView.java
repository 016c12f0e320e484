/*
 * Builds a title bar by inflating R.layout.top into this RelativeLayout, then styling its title,
 * background and two side icons from the TopView XML attributes. The constructor stores the
 * context and attributes and runs init once. init looks up the child views, applies most
 * attributes through the public setters, and registers this view as the click listener of both
 * ripple wrappers. onClick maps each ripple's id to the matching TopViewListener callback, so
 * callers can restyle the bar and react to taps at any time after construction.
 */
package com.dorrorel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrorel.uycnr.R;
import com.andexert.library.RippleView;
import com.lidroid.xutils.util.LogUtils;

public class TopView extends RelativeLayout implements View.OnClickListener {

	private final Context context;

	private final AttributeSet attrs;
	private UyTextView mUyTextView;
	private RelativeLayout mRelativeLayout;
	private ImageView mImageViewRight,mImageViewLeft;
	private RippleView mRippleViewRight, mRippleViewLeft;
	private int rightImg, leftImg, background, mTitleColor, mTitleSize;
	private String mTitle;
	private boolean showRight, showLeft;
	private TopViewListener listener;

	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LogUtils.d(" TopView(Context context, AttributeSet attrs)");
		this.context = context;
		// Both fields must be assigned before init, which reads them.
		this.attrs = attrs;
		initUI();
		init();
	}

	private void initUI() {

	}

	/**
	 * 初始化
	 */
	private void init() {
		LogUtils.d("init()  ");
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TopView, 0, 0);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated children reachable through findViewById below.
		mInflater.inflate(R.layout.top, this, true);
		// -- 相对布局的id
		mRelativeLayout = (RelativeLayout) findViewById(R.id.top_rel_view);
		// -- 右边的ripple
		mRippleViewRight = (RippleView) findViewById(R.id.top_img_right_rip);
		// -- 左边的ripple
		mRippleViewLeft = (RippleView) findViewById(R.id.top_img_left_rip);
		// -- 右边的imgageView
		mImageViewRight = (ImageView) findViewById(R.id.top_img_right);
		// -- 左边的imgageView
		mImageViewLeft = (ImageView) findViewById(R.id.top_img_left);
		// -- 中间的 文本
		mUyTextView = (UyTextView) findViewById(R.id.top_tv_title);
		try {
			background = array.getResourceId(
					R.styleable.TopView_top_background, R.drawable.top_bg_black);
			mTitle = array.getString(R.styleable.TopView_top_title);
			mTitleColor = array.getColor(R.styleable.TopView_top_titleColor,
					getResources().getColor(R.color.fragment_bg));
			// COMPLEX_UNIT_PX leaves the value unchanged, so this is the attribute's pixel size,
			// or 20 px when absent; for example, 18sp at a scale of 2 gives 36.
			mTitleSize = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(
							R.styleable.TopView_top_titleSize, 20), getResources()
							.getDisplayMetrics());
			showRight = array.getBoolean(R.styleable.TopView_top_showRight, true);
			showLeft = array.getBoolean(R.styleable.TopView_top_showLeft, true);
			// -- 右边图标
			rightImg = array.getResourceId(R.styleable.TopView_top_rightImg,
					R.drawable.fragment_img_open_menu);
			leftImg = array.getResourceId(R.styleable.TopView_top_leftImg,
					R.drawable.back_red);

			// The fallback drawables make these ids nonzero when the attributes are absent, so by
			// default both icons and the background are set.
			if (rightImg != 0) {
				setRightImg(rightImg);
			}
			if (leftImg != 0) {
				setLeftImg(leftImg);
			}

			if (background != 0) {
				setBackground(background);
			}
			// A color of 0 is skipped, which keeps the layout's own title color.
			if (mTitleColor != 0) {
				setTitleColor(mTitleColor);
			}
			if (mTitleSize != 0) {
				setTitleSize(mTitleSize);
			}
			if (mTitle != null) {
				setTitle(mTitle);
			}
			// INVISIBLE keeps the hidden button's space in the layout.
			if (!showRight) {
				mRippleViewRight.setVisibility(View.INVISIBLE);
			}
			if (!showLeft) {
				mRippleViewLeft.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		} finally {
			// Recycling in finally returns the array even when reading or applying an attribute
			// throws.
			array.recycle();
		}

		// These are registered outside the try, so taps still reach onClick even if attribute
		// handling stopped early.
		mRippleViewRight.setOnClickListener(this);
		mRippleViewLeft.setOnClickListener(this);
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public void setListener(TopViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置右边图片
	 * 
	 * @param image
	 */
	public void setRightImg(int image) {
		mImageViewRight.setImageResource(image);
	}

	public void setLeftImg(int image) {
		mImageViewLeft.setImageResource(image);
	}

	/**
	 * 设置背景
	 * 
	 * @param backgroundId
	 */
	public void setBackground(int backgroundId) {
		// This overload takes a resource id and styles the inner layout, not this view itself.
		mRelativeLayout.setBackgroundResource(backgroundId);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		mUyTextView.setText(title);

	}

	/**
	 * 设置颜色
	 * 
	 * @param color
	 */
	public void setTitleColor(int color) {
		mUyTextView.setTextColor(color);

	}

	/**
	 * 设置字体大小
	 * 
	 * @param size
	 */
	public void setTitleSize(int size) {
		// The size is in pixels, as init reads it.
		mUyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_img_left_rip:
			// Taps before setListener is called are ignored.
			if (listener != null) {
				listener.onLeft(v);
			}
			break;
		case R.id.top_img_right_rip:
			if (listener != null) {
				listener.onRight(v);
			}
			break;
		default:
			break;
		}
	}

}
