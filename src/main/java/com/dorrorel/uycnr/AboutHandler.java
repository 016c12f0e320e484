/*
 * Reacts to messages posted to it on the About screen's thread, using the AboutActivity it was
 * built with. Message 1 carries the result of an update check: it closes the loading dialog and
 * compares the installed version code with the one the server returned. Message 7 shows an ad
 * banner, and message -1 only closes the loading dialog.
 */
package com.dorrorel.uycnr;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorrorel.dialog.ConfirmButtonDialog;
import com.dorrorel.view.AlertToast;

class AboutHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message codes other than 1, 7 and -1 are ignored.
        switch (msg.what) {
            case 1 :
                activity.loadingDialog.dismiss();
                Log.d("3dlar", "no new versition");
                // An update is offered only when the server's version is strictly greater. For
                // example, installed 12 and server 13 opens the dialog, while 13 against 13 shows
                // the OK toast instead.
                if(activity.appInfo.getVersionCode() < activity.netVersionJson.getVer()){
                    // The confirm listener gets this handler, so it can reach the activity through
                    // the activity field.
                    ConfirmButtonDialog confirmDialog = new ConfirmButtonDialog(activity, new ConfirmOpenUrlListener(this));
                    confirmDialog.setTitleText(activity.getString(R.string.dialog_confirm_title));
                    confirmDialog.setMessageText(activity.netVersionJson.getDescription());
                    Log.e("des",activity.netVersionJson.getDescription());
                    confirmDialog.show();
                }else{
                    Log.d("3dlar", "ئەڭ يېڭى نۇسخىسى "); //已经是最新版
                    AlertToast.ShowToast(activity, AlertToast.OK);

                }
                break;
            case 7:
                // The helper is fetched twice; if no ad helper has been created, nothing is shown.
                if (UyCNRApplication.getInstance().getAdHelper() != null){
                    UyCNRApplication.getInstance().getAdHelper().showBanner(activity.findViewById(R.id.main));
                }
                break;
            case -1 :
                // This is the failure path, and no dialog or toast is shown.
                activity.loadingDialog.dismiss();
                break;
        }
    }

    /**
     * Set once in the constructor and used by every branch, so messages assume the activity and
     * its loadingDialog exist.
     */
    final AboutActivity activity;

    AboutHandler(AboutActivity activity) {
        super();
        this.activity = activity;
    }

}
