// Stand-in for FragmentUtils of AndroidUtilCode (com.blankj.utilcode.util): Maven Central serves only 1.30.7,
// built on androidx, while this code passes support-library FragmentManagers. Adds, replaces, shows and removes
// fragments through the support FragmentManager (tagged by class name, committed allowing state loss).
package com.blankj.utilcode.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void add(FragmentManager fm, Fragment add, @IdRes int containerId) {
        fm.beginTransaction().add(containerId, add, add.getClass().getName()).commitAllowingStateLoss();
    }

    public static void replace(FragmentManager fm, Fragment fragment, @IdRes int containerId) {
        fm.beginTransaction().replace(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }

    /** Shows a hidden fragment; one that is not added to a manager is left alone. */
    public static void show(Fragment show) {
        FragmentManager fm = show == null ? null : show.getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().show(show).commitAllowingStateLoss();
        }
    }

    /** Removes the fragment from its manager; one that is not added to a manager is left alone. */
    public static void remove(Fragment remove) {
        FragmentManager fm = remove == null ? null : remove.getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().remove(remove).commitAllowingStateLoss();
        }
    }
}
