/*
 * Stand-in for Unity Ads' SDK (not the real SDK): the mediation layer's name and version, committed
 * as the MetaData keys "mediation.name" and "mediation.version".
 */
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData extends MetaData {
    public MediationMetaData(Context context) {
        super(context);
    }

    public void setName(String name) {
        set("mediation.name", name);
    }

    public void setVersion(String version) {
        set("mediation.version", version);
    }
}
