package view;

/**
 * Lets an object store and report an integer view type assigned by its owner.
 */
public interface ViewTyped
{
    void setViewType(int viewType);
    int getViewType();
}
