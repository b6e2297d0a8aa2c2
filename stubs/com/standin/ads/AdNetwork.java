/*
 * STAND-IN for the outside ad network SDK, which can't be had here. It shows a plain banner, a
 * plain interstitial and a plain "video" that completes after VIDEO_MILLIS, and reports each
 * shown, closed and the video completed. Each AdNetwork is one placement with its own preload.
 */
package com.standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdNetwork {
    public static final long VIDEO_MILLIS = 5000;

    public interface Listener {
        void onShown();

        void onCompleted();

        /** completed is true once a video has played to its end. */
        void onClosed(boolean completed);
    }

    private boolean videoReady;

    public void preloadVideo() {
        videoReady = true;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    /** A strip at the bottom of the activity; a tap closes it. */
    public void showBanner(Activity activity, final Listener listener) {
        TextView banner = label(activity, "AD · banner", Color.rgb(255, 193, 7));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) v.getParent()).removeView(v);
                listener.onClosed(false);
            }
        });
        activity.addContentView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 120, Gravity.BOTTOM));
        listener.onShown();
    }

    /** A dialog that the user closes with a tap or back. */
    public void showInterstitial(Activity activity, Listener listener) {
        final Dialog dialog = dialog(activity, "AD · interstitial (tap to close)", listener, new boolean[1]);
        dialog.findViewById(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /** Uses up the preloaded video, if any; it completes and closes itself after VIDEO_MILLIS. */
    public void showVideo(Activity activity, final Listener listener) {
        videoReady = false;
        final boolean[] completed = new boolean[1];
        final Dialog dialog = dialog(activity, "AD · rewarded video playing", listener, completed);
        dialog.setCancelable(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                completed[0] = true;
                listener.onCompleted();
                dialog.dismiss();
            }
        }, VIDEO_MILLIS);
    }

    private static Dialog dialog(Activity activity, String text, final Listener listener, final boolean[] completed) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(label(activity, text, Color.rgb(0, 150, 136)),
                new ViewGroup.LayoutParams(600, 400));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onClosed(completed[0]);
            }
        });
        dialog.show();
        listener.onShown();
        return dialog;
    }

    private static TextView label(Activity activity, String text, int background) {
        TextView label = new TextView(activity);
        label.setId(android.R.id.text1);
        label.setText(text);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(background);
        label.setGravity(Gravity.CENTER);
        return label;
    }
}
