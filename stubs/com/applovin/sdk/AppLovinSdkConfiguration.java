// Stand-in for the AppLovin MAX SDK (ad services are not rebuilt here).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
