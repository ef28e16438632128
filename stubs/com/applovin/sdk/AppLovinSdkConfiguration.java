// Stand-in for AppLovin MAX: the configuration handed to the init callback (the app reads nothing from it).
package com.applovin.sdk;

/**
 * Empty here, while the real configuration carries values such as the user's country code.
 */
public class AppLovinSdkConfiguration {
}
