/*
 * Stand-in for Vungle's SDK (not the real SDK): names the wrapper the SDK is used through.
 */
package com.vungle.warren;

public final class Plugin {
    private static VungleApiClient.WrapperFramework wrapperFramework;
    private static String wrapperVersion;

    private Plugin() {
    }

    public static void addWrapperInfo(VungleApiClient.WrapperFramework framework, String version) {
        wrapperFramework = framework;
        wrapperVersion = version;
    }
}
