// Stand-in for the debug-drawer library's DebugView (renamed vendor library, no registry serves
// it): a vertical list of the modules' views that passes the host screen's lifecycle on to them.
package io.jaldenia.debugdrawer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import io.jaldenia.debugdrawer.actions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DebugView extends LinearLayout {
    private final List<Action> modules = new ArrayList<>();

    public DebugView(Context context) {
        this(context, null);
    }

    public DebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds the modules, each showing its view in this order. */
    public void a(Action... added) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Action module : added) {
            addView(module.getView(inflater, this));
        }
        Collections.addAll(modules, added);
    }

    /** The host paused. */
    public void a() {
        for (Action module : modules) module.onPause();
    }

    /** The host resumed. */
    public void b() {
        for (Action module : modules) module.onResume();
    }

    /** The host started. */
    public void c() {
        for (Action module : modules) module.onStart();
    }

    /** The host stopped. */
    public void d() {
        for (Action module : modules) module.onStop();
    }
}
