// Stand-in for recyclerview-v7's LinearLayoutManager: the stand-in RecyclerView always lays its
// rows out vertically.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * All three arguments are ignored, while recyclerview's honours orientation and reverseLayout.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
