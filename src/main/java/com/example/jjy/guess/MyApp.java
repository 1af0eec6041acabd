/*
 * Stores a 'tipnum' of 10 in the shared 'Guessdata' preferences when the app process starts and no
 * 'tipnum' exists yet; an existing value is kept.
 */
package com.example.jjy.guess;

import android.app.Application;
import android.content.SharedPreferences;

public class MyApp extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences mSharedPreferences = getSharedPreferences("Guessdata", MODE_PRIVATE);
        if(!mSharedPreferences.contains("tipnum")){//没有。就新建一个。
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putInt("tipnum",10);
            // commit writes synchronously, so the entry is saved before any activity starts.
            mEditor.commit();//提交修改

        }
        else{
            System.out.println("已经有tipnum了哦！！");
        }
    }
}
