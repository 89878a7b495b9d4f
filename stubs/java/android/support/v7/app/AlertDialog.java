/*
 * Stand-in for the support library's AlertDialog (served only as an AAR), with the builder calls
 * the app makes: setView(View) sets the view, create() creates the dialog. Hands on to
 * android.app.AlertDialog.
 */
package android.support.v7.app;

import android.content.Context;
import android.view.View;

/**
 * Extends the framework AlertDialog; the support AlertDialog extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setView(view);
            return dialog;
        }
    }
}
