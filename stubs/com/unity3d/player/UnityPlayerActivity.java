// Stand-in for the Unity engine's activity: the engine is a host program and is not rebuilt here.
// It only creates the engine view and shows it, so that the game activity built on it can run.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Forwards no lifecycle calls, unlike Unity's.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    public void onUnityPlayerQuitted() {
    }
}
