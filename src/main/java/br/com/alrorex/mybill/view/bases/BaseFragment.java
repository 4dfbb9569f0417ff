package br.com.alrorex.mybill.view.bases;

import android.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

/**
 * Base of the app's fragments; gives them the action bar of their host activity.
 */
public class BaseFragment extends Fragment {

    /**
     * Only valid while the fragment is attached to an ActionBarActivity, because the cast fails
     * for other hosts.
     */
    public ActionBar getActionBar() {
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }
}
