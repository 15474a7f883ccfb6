package com.am.fansrepublic;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.fragment.ResultsFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the main screen the way the app starts (a signed-in user's token saved before MainActivity
 * is built) and reads what its fragments show.
 */
public abstract class FootballTestBase extends AppTestBase {

    protected ActivityController<MainActivity> main;

    /** MainActivity with the dashboard loaded; a null token opens it signed out. */
    protected MainActivity open(String token) throws Exception {
        if (token != null) {
            pref().saveUserToken(token);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> list(R.id.recent_recent_rv) != null && list(R.id.recent_recent_rv).getChildCount() > 0);
        if (token != null) {
            waitFor(() -> !pref().getUserId().isEmpty());
        }
        return main.get();
    }

    protected void tap(int id) throws Exception {
        main.get().findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The fragment filling the main frame. */
    protected Fragment shown() {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
    }

    protected RecyclerView list(int id) {
        return main.get().findViewById(id);
    }

    /** The texts of the shown views with this id under root, in screen order. */
    protected static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<String> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            found.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** The shown row of a list whose text with this id is the given one. */
    protected static View row(RecyclerView rv, int id, String value) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(id) instanceof TextView && value.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row showing " + value + " in " + texts(rv, id));
    }

    /** Results tab, then the competition's row in the global list; waits for its pages. */
    protected ResultsFragment openCompetition(String name) throws Exception {
        tap(R.id.main_results_tab);
        waitFor(() -> list(R.id.champions_all_rv).getChildCount() > 0);
        row(list(R.id.champions_all_rv), R.id.child_champion_name, name).performClick();
        waitFor(() -> shown() instanceof ResultsFragment && pager().getAdapter() != null);
        waitFor(() -> true);
        return (ResultsFragment) shown();
    }

    protected ViewPager pager() {
        return main.get().findViewById(R.id.results_view_pager);
    }

    /** The view of the competition page of this class shown in the pager. */
    protected View page(Class<? extends Fragment> type) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().getParent() == pager()) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }
}
