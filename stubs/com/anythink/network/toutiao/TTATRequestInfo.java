// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {
    protected String mAppId;
    protected String mSlotId;
    protected boolean mPersonalized;

    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
        mAppId = appId;
        mSlotId = slotId;
        mPersonalized = personalized;
    }
}
