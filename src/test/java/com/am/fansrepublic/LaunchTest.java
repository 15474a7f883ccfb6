/*
 * Builds MainActivity with no saved token and checks that all four bottom tab titles are visible
 * and read, in order, Dashboard, Results, Fans hall and My team.
 */
package com.am.fansrepublic;

import android.view.View;
import android.widget.TextView;

import com.am.fansrepublic.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherOpensSignedOutWithItsFourBottomTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        int[] tabs = {R.id.main_dashboard_title, R.id.main_results_title, R.id.main_fanshall_title, R.id.main_myteam_title};
        // Joining the titles with '|' lets one assertion check both the texts and their order.
        StringBuilder shown = new StringBuilder();
        for (int id : tabs) {
            TextView title = activity.findViewById(id);
            assertEquals(View.VISIBLE, title.getVisibility());
            shown.append(title.getText()).append('|');
        }
        assertEquals("Dashboard|Results|Fans hall|My team|", shown.toString());
    }
}
