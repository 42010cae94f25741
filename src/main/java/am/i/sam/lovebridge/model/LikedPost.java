/*
 * Marks posts liked on this phone, stored locally through Sugar ORM.
 */
package am.i.sam.lovebridge.model;

import com.orm.SugarRecord;

import java.util.List;

/**
 * A post liked on this phone.
 */
public class LikedPost extends SugarRecord {
    public String postid;

    public LikedPost() {
    }

    public LikedPost(String postid) {
        this.postid = postid;
    }

    /**
     * Returns the first row for the id, or null when there is none.
     */
    public static LikedPost findById(String postid) {
        List<LikedPost> rows = find(LikedPost.class, "postid = ?", postid);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
