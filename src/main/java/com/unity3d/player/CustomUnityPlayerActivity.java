/*
 * Hosts the Unity player in an Android activity and keeps it in step with the activity lifecycle:
 * start and resume resume it, pause and stop pause it, and destroy tears it down. Key, touch and
 * generic motion events go to the player's injectEvent, with ACTION_MULTIPLE key events caught
 * earlier in dispatchKeyEvent. On creation the instance publishes itself in a static field and
 * records whether this is the first launch by reading a stored flag and then clearing it. It also
 * offers a network check and forwards an ad-playing string to a Unity object.
 */
package com.unity3d.player;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomUnityPlayerActivity extends UnityPlayerActivity {
    private static final String TAG = "UnitySplash";
    private boolean isShowingAd = false;          // 是否正在显示广告

    /**
     * Set in onCreate, so it holds the most recently created instance.
     */
    public static  CustomUnityPlayerActivity currentActivity;

    int openadCount = 0;

    Boolean isFirstOpen = true;

    Boolean tpIsInit = false;



    public void initTradPlusSDK() {

    }

    public void initTP_GDPR(){


    }

    /**
     * Forwards the string unchanged to the method SetIsSpAdPlaying on the Unity object named
     * DBTSDKManager; Unity decides how to read it.
     */
    public void SetIsSpAdPlaying(String pm)
    {
        UnityPlayer.UnitySendMessage("DBTSDKManager","SetIsSpAdPlaying", pm);
    }



    FrameLayout frameLayout;



    private void ANRTest(){
        //测试anr倒计时
        Log.d("ANR","测试倒计时3S");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                Log.d("ANR","测试开始");
                try{
                    Thread.sleep(1000000);
                }catch(InterruptedException e){
                    Log.d("ANR","测试結束");
                }
            }
        },10*1000);
    }

    /**
     * ACTION_MULTIPLE events go straight to Unity; all other key events take the normal path,
     * which reaches onKeyDown and onKeyUp, and those inject them too.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    String Open_First = "Open_First";

    String SHAREPREFER_NAME = "SHAREPREFER_NAME";

     boolean  isFirstOpenGame = false;


    public boolean getOpenAdString(){

        SharedPreferences sharedPreferences = getSharedPreferences(SHAREPREFER_NAME,MODE_PRIVATE);
        // A missing key yields the default true, so a fresh install reads as a first open.
        boolean openfirst = sharedPreferences.getBoolean(Open_First, true);

        return openfirst;
    }

    public  void setOpenAdString(boolean value)
    {
        SharedPreferences sharedPreferences = getSharedPreferences(SHAREPREFER_NAME,MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(Open_First, value);
        // commit writes synchronously, so the cleared flag is stored before onCreate goes on.
        edit.commit();
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Resuming here as well as in onResume lets Unity run whenever the activity is visible,
        // even without focus.
        mUnityPlayer.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.pause();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        currentActivity = this;

        // The "unity" extra is passed through updateUnityCommandLineArguments, which returns it as
        // is, and is written back onto the intent.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);


        // Read must come before the write: the first launch reads true and stores false, so later
        // launches read false; swapping the two lines would make it always false.
        isFirstOpenGame = getOpenAdString();
        setOpenAdString(false);



    }



    @Override
    protected void onNewIntent(Intent intent) {
        // Keeps getIntent returning the newest intent, not the one that started the activity.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    // Quit Unity
    @Override protected void onDestroy(){
        // Unity is torn down before the activity's own teardown runs.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause(){
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume(){
        super.onResume();
        mUnityPlayer.resume();
    }



    @Override public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }


    // Pass key, touch and motion events straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event){
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event){
        return  mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event){
        return  mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event){
        return  mUnityPlayer.injectEvent(event);
    }

    public boolean isNetworkConnected() {

       ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Null means there is no default network, which gives false; otherwise the result is
        // isAvailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();


        return (activeNetworkInfo != null) ? activeNetworkInfo.isAvailable() : false;
    }

    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onUnityPlayerQuitted() {
        // Ends the whole process instead of only finishing the activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onUnityPlayerUnloaded() {
        // Sends the task to the background; the activity itself stays alive.
        moveTaskToBack(true);
    }


}
