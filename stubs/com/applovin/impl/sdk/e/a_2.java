// Stand-in for the AppLovin SDK's base task (plain Java).
package com.applovin.impl.sdk.e;

public abstract class a_2 implements Runnable {

    protected final String name;
    protected final com.applovin.impl.sdk.p f_3;

    public a_2(String name, com.applovin.impl.sdk.p sdk) {
        this.name = name;
        this.f_3 = sdk;
    }
}
