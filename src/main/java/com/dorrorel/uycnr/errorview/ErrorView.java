/*
 * A reusable error panel: construction reads the ErrorView XML attributes, inflates the child
 * layout into this LinearLayout and applies the chosen images, texts and visibilities. After that,
 * the public setters and the preset show methods rewrite the same child views in place. The image
 * and the progress bar take turns, since showErrorImage and showProgress each show one and hide
 * the other. Taps on the retry text go to RetryClickListener, which calls whatever RetryListener
 * was set last, so one panel can serve repeated load attempts.
 */
package com.dorrorel.uycnr.errorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorel.uycnr.R;

import java.util.Map;

public class ErrorView extends LinearLayout {
	private Context context;
	private AttributeSet attributes;
	private ImageView errorImage;
	private ProgressBar progressBar;
	private TextView titleView, subtitleView, retryButton;
	/**
	 * Package-private so that RetryClickListener can read it on every click; it stays null until
	 * setOnRetryListener is called, and a click then does nothing.
	 */
	RetryListener retryListener;
	private int errorImageResId;

	private int progImageResId;
	private String errorTitle;
	private String errorSubtitle;
	private boolean titleVisible, progressVisible, imageVisible,
			subtitleVisible, retryVisible;
	private int retryBackgroundResId;
	private int retryTextColor;

	/**
	 * The only constructor takes an AttributeSet, so the view is built by layout inflation or with
	 * explicit attributes; context and attributes are kept because initViews reads them after
	 * super returns.
	 */
	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attributes = attrs;
		initViews();
	}

	private void initViews() {
		// Reading through the theme lets ev_* values be given as theme references; the TypedArray
		// must be recycled, which the finally block does once every value has been read.
		TypedArray a = context.getTheme().obtainStyledAttributes(attributes,
				R.styleable.ErrorView, 0, 0);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children become children of this view and the
		// findViewById calls below can reach them.
		inflater.inflate(R.layout.error_view_layout, this, true);

		errorImage = (ImageView) findViewById(R.id.error_image);
		progressBar = (ProgressBar) findViewById(R.id.error_progressbar);
		titleView = (TextView) findViewById(R.id.error_title);
		subtitleView = (TextView) findViewById(R.id.error_subtitle);
		retryButton = (TextView) findViewById(R.id.error_retry);

		try {
			// Attribute indices within R.styleable.ErrorView
			errorImageResId = a.getResourceId(
					R.styleable.ErrorView_ev_errorImage,
					R.drawable.error_view_cloud);
			progImageResId = a.getResourceId(
					R.styleable.ErrorView_ev_progImage,
					R.drawable.errorview_prog);

			errorTitle = a.getString(R.styleable.ErrorView_ev_errorTitle);
			errorSubtitle = a.getString(R.styleable.ErrorView_ev_errorSubtitle);

			// Every visibility flag defaults to true, so an attribute is only needed to hide a
			// part; hidden parts use GONE and take no space.
			titleVisible = a.getBoolean(R.styleable.ErrorView_ev_showTitle,
					true);
			progressVisible = a.getBoolean(
					R.styleable.ErrorView_ev_showProg, true);
			imageVisible = a.getBoolean(R.styleable.ErrorView_ev_showImages,
					true);
			subtitleVisible = a.getBoolean(R.styleable.ErrorView_ev_showSubtitle,
					true);
			retryVisible = a.getBoolean(
					R.styleable.ErrorView_ev_showRetryButton, true);

			retryBackgroundResId = a
					.getResourceId(
							R.styleable.ErrorView_ev_retryButtonBackground,
							R.drawable.error_view_retry_button_background);
			retryTextColor = a.getColor(R.styleable.ErrorView_ev_retryButtonTextColor,
					this.getResources().getColor(R.color.error_view_text_dark));

			if (errorImageResId != 0) {
				setErrorImageResource(errorImageResId);
			}
			if(progImageResId != 0){
				setProgImageResource(progImageResId);
			}
			// getString yields null when the attribute is absent, so the text views keep whatever
			// the inflated layout gave them.
			if (errorTitle != null) {
				setErrorTitle(errorTitle);
			}
			if (errorSubtitle != null) {
				setErrorSubtitle(errorSubtitle);
			}

			if (!imageVisible) {
				errorImage.setVisibility(View.GONE);
			}
			if (!progressVisible) {
				progressBar.setVisibility(View.GONE);
			}
			if (!titleVisible) {
				titleView.setVisibility(View.GONE);
			}
			if (!subtitleVisible) {
				subtitleView.setVisibility(View.GONE);
			}
			if (!retryVisible) {
				retryButton.setVisibility(View.GONE);
			}

			retryButton.setTextColor(retryTextColor);
			retryButton.setBackgroundResource(retryBackgroundResId);
		} finally {
			a.recycle();
		}

		// Set after the TypedArray is recycled because it needs no attribute; the listener holds
		// this view and reads retryListener at click time, so a later setOnRetryListener still
		// takes effect.
		retryButton.setOnClickListener(new RetryClickListener(this));
	}

	/**
	 * Changes only the image and progress bar, so this also undoes an ev_showImages set to false
	 * in XML.
	 */
	public void showErrorImage() {
		errorImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public void showProgress() {
		errorImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Each preset first swaps the progress bar for the image, then sets title, subtitle and image
	 * together, so calling one after another fully replaces the earlier message.
	 */
	public void showNoConnection() {
		showErrorImage();
		setErrorTitle(R.string.errorview_no_connection_title);
		setErrorSubtitle(R.string.errorview_no_connection_subtitle);
		setErrorImageResource(R.drawable.no_conect);
	}

	public void showError() {
		showErrorImage();
		setErrorSubtitle(R.string.errorview_error_subtitle);
		setErrorTitle(R.string.errorview_error_title);
		setErrorImageResource(R.drawable.error_view_cloud);
	}

	/** A load that worked but found nothing. */
	public void showEmpty() {
		showErrorImage();
		setErrorTitle(R.string.fragment_uset_collect_errorview_empty_title);
		setErrorSubtitle(R.string.fragment_uset_collect_errorview_empty_subtitle);
		setErrorImageResource(R.drawable.errorview_empty_img);
	}

	/** The server answered without the content asked for. */
	public void showNoData() {
		showErrorImage();
		setErrorTitle(R.string.error_view_oops);
		setErrorSubtitle(R.string.errorview_error_subtitle);
		setErrorImageResource(R.drawable.errorview_empty_img);
	}

	public void setOnRetryListener(RetryListener retryListener) {
		this.retryListener = retryListener;
	}

	/**
	 * Looks the code up in the StatusCodes map and writes, for example, 404 followed by a space
	 * and the mapped text into the subtitle; an unmapped code leaves subtitle and title as they
	 * were.
	 */
	public void setError(int statusCode) {
		Map<Integer, String> data = StatusCodes.getCodes();
		if (data.containsKey(statusCode)) {
			setErrorSubtitle(statusCode + " " + data.get(statusCode));
		}
	}

	/**
	 * Replaces the drawable the progress bar animates while indeterminate; resId must name a
	 * drawable, or getDrawable throws Resources.NotFoundException.
	 */
	public void setProgImageResource(int resId) {
		progressBar
				.setIndeterminateDrawable(context.getResources().getDrawable(
						resId));
	}

	public void setErrorImageResource(int resId) {
		errorImage.setImageResource(resId);
	}

	public void setErrorImageDrawable(Drawable drawable) {
		errorImage.setImageDrawable(drawable);
	}

	public void setErrorImageBitmap(Bitmap bitmap) {
		errorImage.setImageBitmap(bitmap);
	}

	public void setErrorTitle(String title) {
		titleView.setText(title);
	}

	public void setErrorTitle(int resId) {
		titleView.setText(resId);
	}

	public void setErrorSubtitle(String subtitle) {
		subtitleView.setText(subtitle);
	}

	public void setErrorSubtitle(int resId) {
		subtitleView.setText(resId);
	}

	public void setRetryButtonText(String text) {
		retryButton.setText(text);
	}

	public void setRetryButtonText(int resId) {
		retryButton.setText(resId);
	}

	/**
	 * These visibility setters use GONE rather than INVISIBLE, so the remaining texts close up in
	 * the layout.
	 */
	public void setTitleVisible(boolean visible) {
		titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setSubtitleVisible(boolean visible) {
		subtitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setRetryVisible(boolean visible) {
		retryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
