package com.am.fansrepublic;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolls the lists of the users and notifications screens.
 */
abstract class UsersTestBase extends AppTestBase {

    /** Scrolls the list to its end, as a fling to the bottom does. */
    static void scrollToBottom(RecyclerView list) throws Exception {
        waitFor(() -> list.getChildCount() > 0);
        list.scrollBy(0, 1000000);
    }
}
