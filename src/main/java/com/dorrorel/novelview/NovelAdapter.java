/*
 * Feeds one novel's chapters at a time to a list, with a checkbox per row, and records which
 * chapters the user has ticked. A NovelDialogItem supplies the novels, novelIndex picks the one
 * shown, and next/previous step through them in a ring. Ticks are kept as ChapterKey values in
 * selectedChapters across novel switches, so rows of an earlier novel show as checked again when
 * revisited. getView reads that list and onItemClick updates it.
 */
package com.dorrorel.novelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.Chapter;
import com.dorrorel.uycnr.item.Novel;
import com.dorrorel.uycnr.item.NovelDialogItem;
import com.dorrorel.view.UyTextView;
import com.dorrorel.tool.LogUtils;

import java.util.ArrayList;

public class NovelAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Index into the dialog item's novel list; novelCount is its size, cached by setDialogItem for
     * wrapping.
     */
    private int novelIndex = 0;
    private int novelCount = 0;
    private NovelDialogItem dialogItem;
    Context context;

    /**
     * getSelectedChapters returns this same list to the popup, so clearing it there also clears it
     * here.
     */
    ArrayList<ChapterKey> selectedChapters = new ArrayList<ChapterKey>();

    public NovelAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setDialogItem(NovelDialogItem dialogItem) {
        this.dialogItem = dialogItem;
        // With a null novel list the previous count is kept.
        if (this.dialogItem.getNovels() != null) {
            this.novelCount = this.dialogItem.getNovels().size();
        }
    }

    public void nextNovel() {
        novelIndex++;
        // Wraps to the first novel: with 3 novels, index 2 steps to 3 and resets to 0.
        if (novelIndex == novelCount) {
            novelIndex = 0;
        }
        notifyDataSetChanged();
    }

    public void previousNovel() {
        novelIndex--;
        // Wraps backwards: from 0 the index goes to -1 and then to novelCount - 1.
        if (novelIndex == -1) {
            novelIndex = novelCount - 1;
        }
        notifyDataSetChanged();
    }

    public String getCurrentNovelName() {
        if (dialogItem.getNovels() != null) {
            return this.dialogItem.getNovels().get(novelIndex).getName();
        }
        return "";
    }

    @Override
    public int getCount() {
        // Any failure, such as no dialog item yet or a missing chapter list, yields an empty list.
        try {
            return dialogItem.getNovels().get(novelIndex).getChapters().size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return dialogItem.getNovels().get(novelIndex).getChapters().get(
                    position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the recycled row and its cached views when the list passes one in; otherwise it
        // inflates and tags a new row.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.popup_view_novel_lv_item,
                    null);
            holder.titleView = (UyTextView) convertView
                    .findViewById(R.id.textView1);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.popup_novel_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            Novel novel = dialogItem.getNovels().get(novelIndex);
            Chapter chapter = novel.getChapters().get(position);
            // Builds the same key that onItemClick builds, so contains matches rows the user
            // ticked earlier.
            ChapterKey chapterKey = new ChapterKey(novel.getId(), chapter.getId());
            chapterKey.setChapterName(chapter.getName());
            chapterKey.setNovelName(novel.getName());

            holder.titleView.setText(chapter.getName());
            // The checkbox is set either way because a recycled row may still show another
            // chapter's state.
            if (selectedChapters.contains(chapterKey)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } catch (Exception e) {
        }

        return convertView;
    }

    static final class ViewHolder {
        UyTextView titleView;
        CheckBox checkBox;
    }

    /**
     * Toggles the tapped row's checkbox and keeps selectedChapters in step; remove relies on
     * ChapterKey equality by ids, so the fresh key finds the stored one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Novel novel = dialogItem.getNovels().get(novelIndex);
        Chapter chapter = novel.getChapters().get(position);
        ChapterKey chapterKey = new ChapterKey(novel.getId(), chapter.getId());
        chapterKey.setChapterName(chapter.getName());
        chapterKey.setNovelName(novel.getName());

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.popup_novel_cb);
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            selectedChapters.remove(chapterKey);
        } else {
            checkBox.setChecked(true);
            selectedChapters.add(chapterKey);
        }

        LogUtils.error("onItemClick   position  "+position);
    }

    public ArrayList<ChapterKey> getSelectedChapters() {
        return selectedChapters;
    }

}
