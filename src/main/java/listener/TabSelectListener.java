package listener;

public interface TabSelectListener {
    /**
     * @param id the index of the tab that was pressed
     */
    void onTabSelected(int id);
}
