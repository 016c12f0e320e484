/*
 * Base fragment that only holds the argument Bundle keys shared by its subclasses; the key strings
 * need only be distinct from one another.
 */
package com.dorrorel.uycnr.fragment;

import android.support.v4.app.Fragment;

public class FatherFragment extends Fragment {
	protected static final String ARG_TEXT = "net.simonvt.menudrawer.samples.SampleFragment.text";
	protected static final String ARG_ID = "net.simonvt.menudrawer.samples.SampleFragment.id";
	protected static final String ARG_SHOW_PIC = "net.simonvt.menudrawer.samples.SampleFragment.show_pic";
	protected static final String ARG_CHANNEL_ID = "net.simonvt.menudrawer.samples.SampleFragment.channelid";
}
