// Stand-in for one of the debug-drawer library's built-in modules (minified n.b.a.c.a; renamed
// vendor library, no registry serves it). Its callers name no content, so it adds an empty row.
package n.b.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import io.jaldenia.debugdrawer.actions.Action;

public class a implements Action {
    @Override public View getView(LayoutInflater inflater, LinearLayout parent) { return new View(parent.getContext()); }

    @Override public void onStart() {}

    @Override public void onStop() {}

    @Override public void onResume() {}

    @Override public void onPause() {}

    @Override public void onOpened() {}

    @Override public void onClosed() {}
}
