/*
 * Wraps a plain Dialog built from view_alert_dialog in a chained builder. builder() inflates the
 * layout, keeps its text views and buttons, and creates the dialog, so it has to run before any
 * setter or show(), which would otherwise act on null fields. Each setter changes one view and
 * returns the same object, and show() displays the dialog.
 */
package com.cytemex.hourglass.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cytemex.hourglass.R;

/**
 * The app's own dialog: a title, a message, the privacy-and-user-clause line and two buttons.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleTv, msgTv, clauseTv;
    private Button posBtn, negBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated with no parent, since the Dialog becomes its parent through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        titleTv = view.findViewById(R.id.dialog_title_tv);
        msgTv = view.findViewById(R.id.dialog_msg_tv);
        clauseTv = view.findViewById(R.id.dialog_clause_tv);
        posBtn = view.findViewById(R.id.dialog_pos_btn);
        negBtn = view.findViewById(R.id.dialog_neg_btn);
        dialog = new Dialog(context);
        // Android accepts window features only before content is set, so this call has to stay
        // ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgTv.setText(msg);
        return this;
    }

    public AlertDialog setPrivacyAndUserClauseShow(boolean show) {
        // GONE rather than INVISIBLE, so a hidden clause line also gives up its space.
        clauseTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** The newer look: a bold title and a centred message. */
    public AlertDialog setNewFormat() {
        titleTv.getPaint().setFakeBoldText(true);
        msgTv.setGravity(Gravity.CENTER);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(posBtn, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negBtn, text, listener);
    }

    /**
     * Replaces any earlier listener on the button; on every tap the caller's listener runs first
     * and the dialog is dismissed after it.
     */
    private AlertDialog setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
