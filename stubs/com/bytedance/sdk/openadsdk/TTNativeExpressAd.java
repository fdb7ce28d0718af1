/*
 * Stand-in for Pangle's SDK, not the real SDK: an express banner. render() builds its view, the
 * stand-in's plain ad at the slot's size, and reports it rendered; a tap on it is a click.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public final class TTNativeExpressAd {
    /** The interaction type of a click: the ad opens its landing page. */
    public static final int INTERACTION_LANDING_PAGE = 1;

    private final Context context;
    private final AdSlot slot;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float widthDp, float heightDp);

        void onAdDismiss();
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(context);
        View ad = StandInAds.adView(context, TTAdSdk.NETWORK);
        view.addView(ad, new FrameLayout.LayoutParams((int) (slot.widthDp * density), (int) (slot.heightDp * density)));
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, INTERACTION_LANDING_PAGE);
        });
        StandInAds.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, slot.widthDp, slot.heightDp);
        });
    }
}
