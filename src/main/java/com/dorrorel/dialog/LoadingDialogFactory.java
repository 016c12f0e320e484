/*
 * Builds a loading dialog without showing it. It inflates the loading layout, starts the loading
 * animation on its image, sets the tip text and wraps the dialog_view layout in a dialog styled
 * loading_dialog.
 */
package com.dorrorel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.uycnr.R;

public class LoadingDialogFactory {

	public static Dialog createLoadingDialog(Context context, String loadingTip) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.loading_layout, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);// 提示文字
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(loadingTip);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// Not cancelable, so the back key will not close it; the caller has to dismiss it.
		loadingDialog.setCancelable(false);
		// Content is sized to wrap its contents in both directions.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT));
		return loadingDialog;

	}
}
