package am.i.sam.lovebridge.model;

import com.orm.SugarRecord;

/**
 * A board the posts come from, with the local switch that shows or hides its posts.
 */
public class BBS extends SugarRecord {
    public String bbs;
    public String name;
    public String school;
    public int num;
    public boolean open = true;

    public BBS() {
    }

    public BBS(String bbs, String name, String school, int num) {
        this.bbs = bbs;
        this.name = name;
        this.school = school;
        this.num = num;
    }

    public void setOpen(boolean open) {
        this.open = open;
        save();
    }
}
