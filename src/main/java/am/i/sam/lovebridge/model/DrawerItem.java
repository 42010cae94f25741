package am.i.sam.lovebridge.model;

/**
 * One navigation drawer entry: its label, its icon and an optional counter.
 */
public class DrawerItem {
    private String title;
    private int icon;
    private String count = "0";
    private boolean isCounterVisible = false;

    public DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    public boolean isCounterVisible() {
        return isCounterVisible;
    }
}
