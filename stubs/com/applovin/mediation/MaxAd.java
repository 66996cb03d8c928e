// Stand-in for the AppLovin MAX SDK (ad services are not rebuilt here).
package com.applovin.mediation;

public class MaxAd {
}
