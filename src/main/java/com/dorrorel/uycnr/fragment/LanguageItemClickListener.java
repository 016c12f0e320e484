/*
 * Applies the language picked in the list. The row position selects a string resource id, which is
 * saved under "lang" in the "data" preferences. The application then re-applies its language, and
 * the fragment receives the matching language and country codes.
 */
package com.dorrorel.uycnr.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.UyCNRApplication;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    private final LanguageFragment fragment;

    LanguageItemClickListener(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String language = null;
        String country = null;
        switch (position) {
            case 0:
                // The saved value is a resource id, not a language code. In each case the
                // preference is written before applyLanguage is called.
                PreferenceUtil.putInt(fragment.currentActivity, "data", "lang", R.string.uey);
                language = "ug";
                country = "cn";
                UyCNRApplication.getInstance().applyLanguage();
                break;
            case 1:
                PreferenceUtil.putInt(fragment.currentActivity, "data", "lang", R.string.uly);
                language = "kz";
                country = "CN";
                UyCNRApplication.getInstance().applyLanguage();
                break;
            case 2:
                PreferenceUtil.putInt(fragment.currentActivity, "data", "lang", R.string.usy);
                language = "kz";
                country = "TR";
                UyCNRApplication.getInstance().applyLanguage();
                break;
        }
        // A position outside 0–2 saves nothing and passes a null language and country to
        // changeLanguage.
        fragment.changeLanguage(language, country);
    }
}
