package am.i.sam.lovebridge.model;

import com.orm.SugarRecord;

import java.util.List;

/**
 * A favourite image: the Image object's id, its post and the file kept in app storage.
 */
public class SavedImage extends SugarRecord {
    public String postid;
    public String objectid;
    public String path;

    public SavedImage() {
    }

    public SavedImage(String postid, String objectid, String path) {
        this.postid = postid;
        this.objectid = objectid;
        this.path = path;
    }

    public static SavedImage findById(String objectid) {
        List<SavedImage> rows = find(SavedImage.class, "objectid = ?", objectid);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
