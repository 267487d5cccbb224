package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Starts the Play services error resolution when the error view's button is clicked.
 */
final class ErrorDialogListener implements View.OnClickListener {
    private final Context context;
    private final Intent resolvingIntent;

    ErrorDialogListener(Context context, Intent resolvingIntent) {
        this.context = context;
        this.resolvingIntent = resolvingIntent;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(resolvingIntent);
    }
}
