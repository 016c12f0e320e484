/*
 * Identifies a chapter within a novel by the pair of numeric ids, and carries both names along for
 * display and playback. Equality and hashing read only the two ids, so keys built separately for
 * the same chapter match in list lookups and removals.
 */
package com.dorrorel.novelview;

public class ChapterKey {
    private int novelId;
    private int chapterId;
    private String novelName;
    private String chapterName;

    public ChapterKey(int novelId, int chapterId) {
        super();
        this.novelId = novelId;
        this.chapterId = chapterId;
    }

    /**
     * Names are ignored, so keys (3, 8) with different chapter names are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this==obj){
            return true;
        }
        if (!(obj instanceof ChapterKey))
            return false;

        ChapterKey ck = (ChapterKey) obj;
        if (chapterId != ck.chapterId)
            return false;
        if (novelId != ck.novelId)
            return false;
        return true;
    }

    /**
     * Novel 2, chapter 5 gives 2*31+5 = 67; this agrees with equals because both read only the
     * ids.
     */
    @Override
    public int hashCode() {
        return this.novelId * 31 + this.chapterId;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

}
