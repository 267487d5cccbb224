/*
 * Callbacks a survey view exposes for start, stop, messages and clicks. EmptyViewCallbacks
 * implements each one as a no-op, giving a placeholder that ignores every call.
 */
package app.survey.ui;

import android.view.View;

public interface SurveyViewCallbacks {
    void onStart();
    void onStop();
    void showMessage(int resourceId, String message);
    void setOnClickListener(View.OnClickListener listener);

    class EmptyViewCallbacks implements SurveyViewCallbacks {
        @Override public void onStart() {}
        @Override public void onStop() {}
        @Override public void showMessage(int resourceId, String message) {}
        @Override public void setOnClickListener(View.OnClickListener listener) {}
    }
}
