/*
 * Posted by CToast to take its view off the screen.
 */
package com.dorrorel.tool;

class HideRunnable implements Runnable {
    final CToast toast;

    HideRunnable(CToast toast) {
        this.toast = toast;
    }

    @Override public void run() {
        toast.removeView();
    }
}
