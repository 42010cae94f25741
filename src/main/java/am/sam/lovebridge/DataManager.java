/*
 * Holds one shared instance that carries a selected post, a position and a list of posts between
 * screens. PostItemClickListener, for example, stores the tapped post here before it starts the
 * detail screen.
 */
package am.sam.lovebridge;

import com.parse.ParseObject;

import java.util.List;

public class DataManager {
    /**
     * Created on the first getInstance call. Until they are set, post and posts are null and
     * position is 0.
     */
    private static DataManager instance = null;
    private ParseObject post;
    private int position;
    private List<ParseObject> posts;

    private DataManager() {
    }

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }

        return instance;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPost(ParseObject post) {
        this.post = post;
    }

    public void setPosts(List<ParseObject> posts) {
        this.posts = posts;
    }

    public ParseObject getPost() {
        return post;
    }

    public int getPosition() {
        return position;
    }

    public List<ParseObject> getPosts() {
        return posts;
    }
}
