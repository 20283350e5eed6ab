/*
 * Static helpers that keep at most one empty-state view in a container and find it again by its
 * id. show inflates and adds the view only on the first call, and later calls reuse it. hide
 * removes it from whatever parent it actually sits in.
 */
package com.talmelin.androidapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;

/**
 * Shows a text over a container when it has nothing to list, and takes it away again. The three
 * pairs of names do the same.
 */
public class EmptyStateHelper {

    /**
     * Adds the empty-state view to parent, or only changes its text when it is already there.
     * retryListener (callers pass null) is called when the empty-state view is tapped.
     */
    public static void show(Context context, ViewGroup parent, String text, View.OnClickListener retryListener) {
        // findViewById searches the whole subtree, so a placeholder already inside a nested child
        // of parent is found and reused rather than duplicated.
        View emptyView = parent.findViewById(R.id.view_empty_state);
        if (emptyView == null) {
            // With attachToRoot false, inflate returns the view itself with layout params made for
            // parent, so addView below attaches it exactly once, after the existing children.
            emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_state, parent, false);
            parent.addView(emptyView);
        }
        ((TextView) emptyView.findViewById(R.id.view_empty_state_text)).setText(text);
        // Set on every call, so passing null clears a click listener left by an earlier call.
        emptyView.setOnClickListener(retryListener);
    }

    /**
     * Removes the empty-state view from parent, if it is there.
     */
    public static void hide(ViewGroup parent) {
        View emptyView = parent.findViewById(R.id.view_empty_state);
        if (emptyView != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
    }

    //同show
    public static void showEmptyState(Context context, ViewGroup parent, String text, View.OnClickListener retryListener) {
        show(context, parent, text, retryListener);
    }

    //同hide
    public static void hideEmptyState(ViewGroup parent) {
        hide(parent);
    }

    //同show
    public static void showEmptyView(Context context, ViewGroup parent, String text, View.OnClickListener retryListener) {
        show(context, parent, text, retryListener);
    }

    //同hide
    public static void hideEmptyView(ViewGroup parent) {
        hide(parent);
    }
}
