// Stand-in for hongyang Highlight's HighLightInterface (zhy.com.highlight.interfaces), which is
// not served here: the callbacks of a guide overlay.
package zhy.com.highlight.interfaces;

/**
 * Holds only the two callbacks HighLight calls here.
 */
public interface HighLightInterface {

    /**
     * A tap on the overlay.
     */
    interface OnClickCallback {
        void onClick();
    }

    /**
     * The screen under the overlay has been laid out, so tips can be placed.
     */
    interface OnLayoutCallback {
        void onLayouted();
    }
}
