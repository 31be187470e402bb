package tet.choibai.vuikhoe;

/**
 * Called when a confirm dialog closes on its OK button.
 */
public interface ChildScrListener {
    /**
     * Gets no argument, so a listener cannot tell which dialog closed.
     */
    void onChildScrDismiss();
}
