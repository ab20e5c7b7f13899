/*
 * Base state for every ad: a context, a placement code ID and a caller-assigned ID, which
 * ADManager matches when hiding. The callback methods and Destroy are empty hooks that subclasses
 * such as BannerAD override.
 */
package com.velrano.cjdtl.toponad;

import android.content.Context;
import android.view.View;

public abstract class BaseAD {
    protected String mCodeID;//唯一标识
    protected Context mContext;
    protected String mID;

    /***
     * 初始化
     * @param context
     */
    public void Init(Context context) {
        mContext = context;
    }

    /***
     * 设置ID
     * @param ID
     */
    public void SetID(String ID) {
        mID = ID;
    }

    /***
     * 获取ID
     */
    public String GetID() {
        return mID;
    }

    public void SetCodeID(String CodeID) {
        mCodeID = CodeID;
    }

    public void LoadSuccess() {

    }

    public void LoadFail() {

    }

    public void Destroy() {

    }

    public void RenderSuccess(View view, float width, float height) {

    }

}
