/*
 * Builds the whole layout in code: a vertical LinearLayout holding the title, a ScrollView around
 * the message, and a row of two buttons. Each view carries a platform id (title, message, button1,
 * button2), so callers and tests can look them up with findViewById. addButton routes each click
 * by its id to the OnClickBottomListener. The setters return this, so they can be chained before
 * show().
 */
package com.lanledex.qogwjh;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog with a title, a message that scrolls when it is long, and a positive (确定) and a
 * negative (取消) button; setSingle(true) leaves the positive one alone.
 */
public class CommonDialog extends Dialog {

    /**
     * Receives the button clicks. Nothing in this class dismisses the dialog on a click, so the
     * listener must do it.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private final TextView titleView;
    private final TextView messageView;
    /**
     * Kept only so setSingle can hide it; the positive button needs no field.
     */
    private final Button negativeButton;
    /**
     * Null until setOnClickBottomListener is called; a click before that throws
     * NullPointerException.
     */
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
        // Must come before setContentView, because Dialog requires window features to be requested
        // before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding values are raw pixels, not dp.
        layout.setPadding(40, 40, 40, 20);

        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);

        messageView = new TextView(context);
        messageView.setId(android.R.id.message);
        messageView.setPadding(0, 20, 0, 20);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(messageView);
        // The weight lets the message give way, so the buttons stay on screen under a long text.
        layout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first, so it sits on the left and the positive one on the
        // right.
        negativeButton = addButton(buttons, android.R.id.button2, "取消");
        addButton(buttons, android.R.id.button1, "确定");
        layout.addView(buttons);
        setContentView(layout);
    }

    private Button addButton(LinearLayout buttons, final int id, String text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are told apart only by the id passed in: button1 is positive, and any
                // other id counts as negative.
                if (id == android.R.id.button1) {
                    onClickBottomListener.onPositiveClick();
                } else {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        // A width of 0 with weight 1 gives each visible button an equal share of the row; once the
        // negative button is GONE, the positive one fills the row.
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public CommonDialog setSingle(boolean isSingle) {
        // Uses GONE rather than INVISIBLE, so the hidden button gives up its space; passing false
        // brings it back.
        negativeButton.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
