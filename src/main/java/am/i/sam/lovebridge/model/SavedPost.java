/*
 * Keeps, in local Sugar ORM storage, the id and title of each post saved while signed out.
 */
package am.i.sam.lovebridge.model;

import com.orm.SugarRecord;

import java.util.List;

/**
 * A post saved on this phone while signed out.
 */
public class SavedPost extends SugarRecord {
    public String postid;
    public String title;

    public SavedPost() {
    }

    public SavedPost(String postid, String title) {
        this.postid = postid;
        this.title = title;
    }

    /**
     * Returns the first row with that post id, or null when there is none.
     */
    public static SavedPost findById(String postid) {
        List<SavedPost> rows = find(SavedPost.class, "postid = ?", postid);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
