package com.app.util_custom;

import android.content.Context;
import android.widget.Toast;

/*
* Class For Displaying Toast Message
* */
public class CustomToastMessage {
    private static CustomToastMessage single_instance = null;

    private CustomToastMessage(){

    }

    public static CustomToastMessage getInstance(){
        if(single_instance == null){
            single_instance = new CustomToastMessage();
        }

        return single_instance;
    }

    /**
     * duration is passed straight to Toast, so Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG is expected.
     */
    public void showToastMessage(Context context, String message, int duration ) {
        //Just to display toast message to the UI
        Toast.makeText(context, message, duration).show();
    }
    
}
