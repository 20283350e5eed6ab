/*
 * A one-button alert dialog set up by chained setters that return the dialog itself. The
 * constructor inflates the layout and looks up the icon, title, content and button views once, and
 * every setter writes straight to those views. A button press goes through onClick, which hands
 * the dialog to the DialogClickListener so the listener decides about dismissing, or dismisses
 * directly when no listener is set. Several setters have a second name that forwards to the first.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;

/**
 * A dialog with an icon, a title, a message and one button. Pressing the button hands the dialog
 * to the click listener, which decides whether to dismiss it.
 */
public class AlertDialogBuilder extends Dialog implements View.OnClickListener {
    /**
     * Only setIconResource makes it visible; until then it keeps whatever visibility the layout
     * gives it.
     */
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView buttonView;
    /**
     * Stays null until one of the two listener setters is called, and onClick checks for that.
     */
    private DialogClickListener listener;

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_alert_builder);
        iconView = findViewById(R.id.dialog_alert_builder_icon);
        titleView = findViewById(R.id.dialog_alert_builder_title);
        contentView = findViewById(R.id.dialog_alert_builder_content);
        buttonView = findViewById(R.id.dialog_alert_builder_button);
        // The dialog itself is the button's click handler, so every press reaches onClick.
        buttonView.setOnClickListener(this);
    }

    /**
     * An empty title keeps the title line hidden.
     */
    public AlertDialogBuilder setTitleText(String text) {
        titleView.setText(text);
        // TextUtils.isEmpty is true for null as well as for an empty string, so both hide the
        // title with GONE and it takes no space. Any other text makes it visible again, so
        // repeated calls can toggle it.
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setContentText(String text) {
        contentView.setText(text);
        return this;
    }

    //同setContentText
    public AlertDialogBuilder setMessage(String message) {
        return setContentText(message);
    }

    public AlertDialogBuilder setIconResource(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    //同setIconResource
    public AlertDialogBuilder setIcon(int resId) {
        return setIconResource(resId);
    }

    public AlertDialogBuilder setButtonText(String text) {
        buttonView.setText(text);
        return this;
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    //同setOnDialogClickListener
    public void setClickListener(DialogClickListener listener) {
        setOnDialogClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the button just closes the dialog.
        if (listener != null) {
            listener.onConfirm(this);
        } else {
            dismiss();
        }
    }

    /**
     * Called when the button is pressed.
     */
    public interface DialogClickListener {
        void onConfirm(Dialog dialog);
    }
}
