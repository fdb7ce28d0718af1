/*
 * Stand-in for Unity Ads' SDK (not the real SDK): a banner view of a placement. A load fills it with
 * the plain ad on the main looper, or reports a failure before UnityAds.initialize has completed
 * (UnityAds.isReady is false) or after standin.StandInAds.failNextLoad("UnityAds"); a tap on the
 * ad is reported as a click.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

import standin.StandInAds;

public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;
    private boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fills = UnityAds.isReady(placementId);
        StandInAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (!fills) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for " + placementId));
                return;
            }
            removeAllViews();
            View ad = StandInAds.adView(getContext(), "UnityAds");
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(this);
                }
            });
            float density = getResources().getDisplayMetrics().density;
            addView(ad, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
            listener.onBannerLoaded(this);
        });
    }

    /** Drops the ad; no event is reported after this. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    /** The events of a banner view. */
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
