/*
 * Builds a vertical layout in code with the notice, the link and a row of two buttons, using the
 * platform ids message, text1, button2 and button1 so tests can find them. The link passes the
 * constructor's context to McSdkManager.ysxy. Disagree finishes the activities that
 * ActivityCollector holds. Agree first closes McUIManager's dialog and only then runs the
 * callback.
 */
package com.lanledex.qogwjh;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanledex.McSdkManager;
import com.lanledex.McUIManager;
import com.lanledex.ui.Callback;
import com.lanledex.util.ActivityCollector;

/**
 * The privacy consent, shown in McUIManager's dialog: a short notice, a link that opens the full
 * agreement, and the agree and disagree buttons. Agree closes the dialog and calls the callback;
 * disagree leaves the app.
 */
public class PrivacyView extends LinearLayout {

    public PrivacyView(final Context context, final Callback callback) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(40, 40, 40, 20);

        TextView notice = new TextView(context);
        notice.setId(android.R.id.message);
        // The notice asks the user to read the user agreement and privacy policy before use, and
        // says that tapping agree means accepting all of it.
        notice.setText("欢迎使用本游戏！在您使用前，请仔细阅读并充分理解用户协议和隐私政策的各项条款。"
                + "点击“同意”即表示您已阅读并同意全部内容。");
        addView(notice);

        TextView link = new TextView(context);
        link.setId(android.R.id.text1);
        link.setText("《用户协议和隐私政策》");
        link.setTextColor(Color.BLUE);
        link.setPadding(0, 20, 0, 20);
        link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                McSdkManager.getInstance().ysxy(context);
            }
        });
        addView(link);

        LinearLayout buttons = new LinearLayout(context);
        // Disagree is added first, so it sits to the left of agree.
        addButton(buttons, android.R.id.button2, "不同意", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only activities registered with ActivityCollector are finished; nothing here
                // stops the process itself.
                ActivityCollector.getInstance().exit();
            }
        });
        addButton(buttons, android.R.id.button1, "同意", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so whatever the callback opens
                // appears after the consent is gone.
                McUIManager.getInstance().Closedialogview();
                callback.doCallBack();
            }
        });
        addView(buttons);
    }

    private void addButton(LinearLayout buttons, int id, String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        // Equal weights split the row evenly between the two buttons.
        buttons.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
