package com.dorrorel.uycnr;

import android.app.Activity;

/**
 * 基类Activity
 * 
 */
public class BaseActivity extends Activity {

}
