// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
    protected String mAdSourceId;

    public void setAdSourceId(String adSourceId) {
        mAdSourceId = adSourceId;
    }
}
