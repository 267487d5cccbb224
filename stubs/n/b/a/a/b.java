// Stand-in for the debug-drawer library's actions page (minified n.b.a.a.b; renamed vendor
// library, no registry serves it): a titled group of drawer actions, each shown below the title
// and given the drawer's lifecycle.
package n.b.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jaldenia.debugdrawer.actions.Action;

public class b implements Action {
    private final String title;
    private final Action[] actions;

    public b(String title, Action... actions) {
        this.title = title;
        this.actions = actions;
    }

    @Override
    public View getView(LayoutInflater inflater, LinearLayout parent) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(parent.getContext());
        header.setText(title);
        page.addView(header);
        for (Action action : actions) {
            page.addView(action.getView(inflater, page));
        }
        return page;
    }

    @Override public void onStart() { for (Action a : actions) a.onStart(); }

    @Override public void onStop() { for (Action a : actions) a.onStop(); }

    @Override public void onResume() { for (Action a : actions) a.onResume(); }

    @Override public void onPause() { for (Action a : actions) a.onPause(); }

    @Override public void onOpened() { for (Action a : actions) a.onOpened(); }

    @Override public void onClosed() { for (Action a : actions) a.onClosed(); }
}
