/*
 * Stand-in for InMobi's SDK (not the real SDK): what is known of a loaded or shown ad.
 */
package com.inmobi.ads;

public class AdMetaInfo {
    AdMetaInfo() {
    }
}
