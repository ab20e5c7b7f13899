// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.core.api;

public class AdError {
    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    /**
     * Returns the error as text; nothing is printed.
     */
    public String printStackTrace() {
        return "code[" + mCode + "], desc[" + mDesc + "]";
    }

    public String getFullErrorInfo() {
        return printStackTrace();
    }
}
