/*
 * Base for ads placed in the shared container. Subclasses keep their size, position ordinal and
 * material text here and expose their ADState to ADManager. They implement the load, show, reload,
 * hide and unhide steps that ADManager drives.
 */
package com.velrano.cjdtl.toponad;

/**
 * An ad shown in the container that stacks in ADManager.mWindowAd: the top one is visible, the
 * ones under it are hidden. mPosType holds a PosType ordinal.
 */
public abstract class WindowAD extends BaseAD {
    /**
     * Only read in this class; subclasses are the ones that set it.
     */
    protected ADConstants.ADState mState;
    protected int mADWidth;
    protected int mADHeight;
    /**
     * Kept as a plain int, so a value outside PosType's ordinals is not rejected here.
     */
    protected int mPosType;
    protected String mMaterial;

    public void SetADWidth(int width) {
        mADWidth = width;
    }

    public void SetADHeight(int height) {
        mADHeight = height;
    }

    public void SetPosType(int posType) {
        mPosType = posType;
    }

    public void SetMaterial(String material) {
        mMaterial = material;
    }

    public String GetMaterial() {
        return mMaterial;
    }

    public ADConstants.ADState GetState() {
        return mState;
    }

    public abstract void Load();

    public abstract void Show();

    public abstract void Reload();

    public abstract void Hide();

    public abstract void Unhide();
}
