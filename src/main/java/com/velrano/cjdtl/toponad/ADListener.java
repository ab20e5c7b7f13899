/*
 * Base for ad listeners that holds a log tag and the ad to call back; BannerListener declares its
 * own fields with the same names.
 */
package com.velrano.cjdtl.toponad;

public class ADListener {
    protected String TAG;
    protected BaseAD adDelegate;

    public ADListener(String TAG, BaseAD adDelegate) {
        this.TAG = TAG;
        this.adDelegate = adDelegate;
    }


    public ADListener() {
        this.TAG = "ADListener";
        this.adDelegate = null;
    }

}
