/*
 * Base fragment whose changeFragment replaces the content of screen_fragment_container with
 * animated transitions. The change is skipped when a fragment with that tag is already present or
 * can be reached by popping the back stack.
 */
package com.ellevan.dangcaphd.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ellevan.dangcaphd.R;
import com.ellevan.libvlc.vlc.utils.AppLog;

/**
 * Description: Is base screen
 */
public class ScreenBase extends Fragment {

    public void changeFragment(String tag, Fragment subFragment, boolean addToBackStack, boolean replace) {
        if (subFragment == null) {
            AppLog.loge("ScreenBase", "Cannot show a null fragment, ShowFragment(" + tag + ") aborted.");
            return;
        }

        FragmentManager fragmentManager = this.getFragmentManager();
        Fragment fragByTag = fragmentManager.findFragmentByTag(tag);
        if ((fragByTag != null) && fragByTag.getTag().equals(tag)) return;
        // Pops back to an entry named tag if one exists; entries added by this method use a null
        // name, so they never match here.
        boolean fragPopped = fragmentManager.popBackStackImmediate(tag, 0);
        if (fragPopped) return;
        if (replace) {
            int count = fragmentManager.getBackStackEntryCount();
            // Pops every entry one at a time, so a count of 3 gives three pops and the new
            // fragment starts on an empty back stack.
            for (int i = count; i > 0; i--) {
                fragmentManager.popBackStackImmediate();
            }
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.pop_in, R.anim.pop_out);
        fragmentTransaction.replace(R.id.screen_fragment_container, subFragment, tag);
        if (addToBackStack) fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
