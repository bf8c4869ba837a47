/*
 * Base for fragments hosted by HomeActivity. onCreate stores the host as both a Context and a
 * HomeActivity and records the display's pixel width and height so subclasses can choose layout
 * values from them. onDetach clears the support Fragment's private child fragment manager field by
 * reflection. The remaining overrides only forward to the superclass.
 */
package com.drarimex.sjkj.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.drarimex.sjkj.HomeActivity;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

    public Context context;
    public HomeActivity activity;

     public int screenWidth;
    public int screenHeight;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast throws ClassCastException if the host activity is of any other type, so after
        // onCreate the activity field is either a HomeActivity or creation has failed.
        activity = ((HomeActivity)getActivity());

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();//创建了一张白纸
        // getMetrics fills the metrics from the default display, and its widthPixels and
        // heightPixels drive the screen-size branches in subclasses.
        manager.getDefaultDisplay().getMetrics(metrics);//给白纸设置宽高
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        Log.e("高度", "mHeight=" + screenHeight + "mWidth=" + screenWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Sets the private mChildFragmentManager to null after detach. If the field is absent
            // or inaccessible, the lookup throws and the detach ends with a RuntimeException.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw  new RuntimeException(e);

        }catch (IllegalAccessException e){
            throw  new RuntimeException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
