/*
 * Builds one message for the Unity side. Values added with Add collect in a single JSON object.
 * Flush sends that object's text to the game object named by UNITY_OBJECT, calling the method
 * named after the message type.
 */
package com.velrano.cjdtl;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message to the Unity game: the added values go as one JSON object to the receiving game
 * object, the type's name as the method called.
 */
public class UnityMsg {
    public static final String UNITY_OBJECT = "ADManager";

    public enum UnityMsgType {
        ShowAdEnd, ShowAdReward
    }

    private UnityMsgType mType;
    private JSONObject mData;

    public UnityMsg(UnityMsgType type) {
        mType = type;
        mData = new JSONObject();
    }

    public void Add(String key, int value) {
        try {
            // org.json throws JSONException on a null key; the exception is only printed, so that
            // pair is left out and the message still goes out without it.
            mData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Add(String key, String value) {
        try {
            mData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flush does not clear mData, so calling it twice sends the same values twice.
     */
    public void Flush() {
        // The method name is the enum constant's own name, so a ShowAdReward message calls
        // ShowAdReward on the receiving object.
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, mType.name(), mData.toString());
    }
}
