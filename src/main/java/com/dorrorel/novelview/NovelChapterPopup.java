/*
 * Shows a pop-up list for picking chapters of novels fetched from the server and queuing them for
 * playback. The constructor wires the buttons to onClick, installs a NovelAdapter as both adapter
 * and item listener, and starts loadNovels. NovelLoadCallback then switches the pop-up to its
 * content or error state. Previous and next move the adapter between novels and refresh the title,
 * cancel clears the ticks, and OK turns the ticked chapters into songs for the music service
 * before closing.
 */
package com.dorrorel.novelview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.UyCNRApplication;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.item.NovelItem;
import com.dorrorel.uycnr.item.Song;
import com.dorrorel.view.UyTextView;
import com.lidroid.xutils.HttpUtils;
import com.dorrorel.tool.LogUtils;

import java.util.ArrayList;

public class NovelChapterPopup extends PopupWindow implements View.OnClickListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    /**
     * Package-visible so TouchDismissListener can read its top edge.
     */
    final View contentView;
    private final UyTextView titleView;
    private final NovelItem novelItem;
    private View popupView;
    private Activity activity;
    private int state = STATE_IDLE;

    private final ErrorView errorView;
    /**
     * Package-visible so NovelLoadCallback can hand it the parsed novels.
     */
    final NovelAdapter adapter;
    private final ListView chapterList;

    private static final int POPUP_MARGIN_TOP = 120;
    private static final int POPUP_MARGIN_BOTTOM = 200;

    public NovelChapterPopup(Activity activity, final NovelItem item) {
        super(activity);
        LayoutInflater inflate = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflate.inflate(R.layout.popup_view_novel, null);
        this.activity = activity;
        this.novelItem = item;

        contentView = popupView
                .findViewById(R.id.fragment_choose_novel_content);

        popupView.findViewById(R.id.fragment_choose_novel_pre)
                .setOnClickListener(this);
        popupView.findViewById(R.id.fragment_choose_novel_next)
                .setOnClickListener(this);
        popupView.findViewById(R.id.fragment_choose_novel_btn_hide)
                .setOnClickListener(this);
        popupView.findViewById(R.id.fragment_choose_novel_btn_cancel)
                .setOnClickListener(this);
        popupView.findViewById(R.id.fragment_choose_novel_btn_ok)
                .setOnClickListener(this);

        titleView = (UyTextView) popupView
                .findViewById(R.id.fragment_choose_novel_title);
        errorView = (ErrorView) popupView.findViewById(R.id.error_view);
        // The error view's retry sends the same request again.
        errorView.setOnRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadNovels();
            }
        });

        chapterList = (ListView) popupView
                .findViewById(R.id.fragment_choose_novel);
        chapterList.setSelector(R.color.transparent);

        this.setContentView(popupView);

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimationPreview);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Taps above the content area close the pop-up; see TouchDismissListener.
        popupView.setOnTouchListener(new TouchDismissListener(this));

        adapter = new NovelAdapter(activity);
        chapterList.setAdapter(adapter);
        // The adapter handles taps itself, since it owns the selection list.
        chapterList.setOnItemClickListener(adapter);

        // Loading starts at construction, so the request may finish before showAt is called.
        loadNovels();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fragment_choose_novel_pre:
            selectPrevious();
            break;
        case R.id.fragment_choose_novel_next:
            selectNext();
            break;
        case R.id.fragment_choose_novel_btn_hide:
            this.dismiss();
            break;
        case R.id.fragment_choose_novel_btn_cancel:
            // Clears the shared selection, then redraws so the visible checkboxes untick.
            adapter.getSelectedChapters().clear();
            adapter.notifyDataSetChanged();
            break;
        case R.id.fragment_choose_novel_btn_ok:
            // Submits before dismissing; submitSelection catches playback errors, so the pop-up
            // closes either way.
            submitSelection();
            this.dismiss();
            break;
        default:
            break;
        }
    }

    private void submitSelection() {
        // Each ticked chapter becomes one Song, with the novel name as its name, the chapter id as
        // cid and the chapter name in the date field; the list keeps the order in which chapters
        // were ticked.
        ArrayList<ChapterKey> chapterKeys = adapter.getSelectedChapters();
        LogUtils.error("list  + "+chapterKeys.size());
        ArrayList<Song> list = new ArrayList<Song>();
        for (int i = 0, count = chapterKeys.size(); i < count; i++) {
            ChapterKey chapterKey = chapterKeys.get(i);
            Song song = new Song();
            song.setName(chapterKey.getNovelName());
            song.setCid(chapterKey.getChapterId());
            song.setDate(chapterKey.getChapterName());
            song.setLive(false);
            song.setStatus(1);
            song.setOnlyId(true);
            list.add(song);
        }

        try {
            // Errors from the music service, including a missing service, are printed and
            // otherwise ignored.
            UyCNRApplication.getInstance().getMusicService().playSongs(list, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void selectPrevious() {
        adapter.previousNovel();
        refreshTitle();
    }

    private void selectNext() {
        adapter.nextNovel();
        refreshTitle();
    }

    private void refreshTitle() {
        if (titleView != null) {
            titleView.setText(adapter.getCurrentNovelName());
        }
    }

    public void showAt(View anchorView) {
        // Shows the pop-up at the bottom centre of the anchor's window with no offset.
        showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void loadNovels() {
        LogUtils.error("lazyLoad start");
        HttpUtils http = new HttpUtils();
        // The result arrives through NovelLoadCallback, which calls back into showErrorState or
        // showContentState.
        http.send(ApiUrls.getRequestMethod(), ApiUrls.getNovelUrl(), ApiUrls.getNovelParams(),
                new NovelLoadCallback(this));
    }

    final void showErrorState() {
        // INVISIBLE keeps the content's layout space while the error view is shown.
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    final void showContentState() {
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Notifying first lets the list pick up the novels just set, and the title then reads the
        // current novel's name.
        adapter.notifyDataSetChanged();

        refreshTitle();
    }
}
