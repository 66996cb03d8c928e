// Stand-in for the AppLovin MAX SDK.
package com.applovin.mediation;

/**
 * A class with no members in this stub, whereas in the MAX SDK MaxAd is an interface.
 */
public class MaxAd {
}
