/*
 * Reports a fragment placed into a container it cannot use. It picks one of two messages by kind
 * and keeps the container next to the fragment.
 */
package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class NotContainerViewException extends FragmentException {
    public final ViewGroup container;

    // kind 1: container is not a FragmentContainerView, otherwise: added through a <fragment> tag
    public NotContainerViewException(Fragment fragment, ViewGroup container, int kind) {
        // Any kind other than 1, such as 0, selects the <fragment> tag message.
        super(fragment, kind != 1 ? "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container : "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView");
        this.container = container;
    }
}
