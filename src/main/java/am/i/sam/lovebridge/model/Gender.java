package am.i.sam.lovebridge.model;

import com.orm.SugarRecord;

/**
 * A gender filter switch; the first row is the grid/list mode switch.
 */
public class Gender extends SugarRecord {
    public String gender;
    public String name;
    public boolean open = true;

    public Gender() {
    }

    public Gender(String gender, String name) {
        this.gender = gender;
        this.name = name;
    }

    public void setOpen(boolean open) {
        this.open = open;
        save();
    }
}
