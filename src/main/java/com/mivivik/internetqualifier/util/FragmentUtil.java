/*
 * Wraps FragmentManager transactions so a fragment can be swapped or dropped in one call.
 */
package com.mivivik.internetqualifier.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtil {

    /**
     * The replacement is added to the back stack, so pressing back reverses it. removeFragment
     * does not use the back stack.
     */
    public static void replaceFragment(FragmentManager fragmentManager, @IdRes int containerViewId, Fragment fragment) {
        fragmentManager.beginTransaction().replace(containerViewId, fragment).addToBackStack(null).commit();
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction().remove(fragment).commit();
    }
}
