/*
 * Stand-in for Vungle's SDK (not the real SDK): the wrappers the SDK can be used through.
 */
package com.vungle.warren;

public final class VungleApiClient {
    private VungleApiClient() {
    }

    public enum WrapperFramework { vunglehbs }
}
