/*
 * Posted by CToast to put its view on the screen.
 */
package com.dorrorel.tool;

class ShowRunnable implements Runnable {
    final CToast toast;

    ShowRunnable(CToast toast) {
        this.toast = toast;
    }

    @Override public void run() {
        toast.showView();
    }
}
