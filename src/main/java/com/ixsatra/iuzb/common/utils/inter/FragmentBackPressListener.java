package com.ixsatra.iuzb.common.utils.inter;

/**
 * A fragment that handles the back key itself before its activity does.
 */
public interface FragmentBackPressListener {

    /**
     * Returns true when the fragment has handled the back press.
     */
    boolean onBackPress();
}
