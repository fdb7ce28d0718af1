/*
 * Stand-in, not a real ad SDK: the shared behaviour of the ad-network SDK stand-ins in stubs/.
 * A stand-in serves a plain ad: a solid-colour view that shows the network's name. A full-screen
 * ad opens it in a dialog over the activity; a tap on it is a click, closing the dialog is the
 * hide, and a rewarded ad counts as played to its end after PLAY_MILLIS on the main looper.
 * Only a test's own call to failNextLoad makes the next load of a network fail.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class StandInAds {
    /** How long a stand-in rewarded video plays before it has been watched to its end. */
    public static final long PLAY_MILLIS = 5_000L;

    private static final Set<String> failingNetworks = new HashSet<>();

    private StandInAds() {
    }

    /** Makes the next load of the given network's stand-in report no fill. For tests. */
    public static synchronized void failNextLoad(String network) {
        failingNetworks.add(network);
    }

    /** True once after failNextLoad(network): the load that calls it must fail. */
    public static synchronized boolean takeFailure(String network) {
        return failingNetworks.remove(network);
    }

    /** Runs the block on the main thread, after the caller has returned, as an SDK callback would. */
    public static void post(Runnable block) {
        new Handler(Looper.getMainLooper()).post(block);
    }

    /** The plain ad: a solid-colour view with the network's name in readable white text. */
    public static TextView adView(Context context, String network) {
        TextView view = new TextView(context);
        view.setText(network + " ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colorOf(network));
        return view;
    }

    /** One dark colour per network, so that the ads of different networks can be told apart. */
    private static int colorOf(String network) {
        float[] hsv = {Math.abs(network.hashCode() % 360), 0.8f, 0.45f};
        return Color.HSVToColor(hsv);
    }

    /** What a full-screen stand-in ad tells its SDK wrapper. */
    public interface FullscreenCallbacks {
        void onShown();

        void onClicked();

        /** The video played to its end (rewarded ads only). */
        void onCompleted();

        void onClosed();
    }

    /**
     * Opens the ad over the activity and reports it shown; a tap reports a click, closing it the
     * hide; a rewarded ad reports its completion once it has played for PLAY_MILLIS.
     */
    public static Dialog showFullscreen(Activity activity, String network, boolean rewarded,
                                        FullscreenCallbacks callbacks) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = adView(activity, network);
        view.setOnClickListener(v -> callbacks.onClicked());
        dialog.setContentView(view);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable complete = callbacks::onCompleted;
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(complete);
            callbacks.onClosed();
        });
        dialog.show();
        callbacks.onShown();
        if (rewarded) {
            handler.postDelayed(complete, PLAY_MILLIS);
        }
        return dialog;
    }
}
