/*
 * Builds a grid with one level per song in SongListUtil's list, numbered from 1. The first 'guan'
 * levels, with 'guan' read from the 'Guessdata' preferences, show their song's getFrom() text and
 * the rest show "?". Tapping a level below that count opens GuessActivity with its number as the
 * "guannumber" extra; any other tap shows a toast. The labels are fixed in onCreate, but each tap
 * reads 'guan' again.
 */
package com.example.jjy.guess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.xzbdf.xz.XZBManager;

import java.util.ArrayList;

public class SelectActivity extends AppCompatActivity {
    private GuanAdapter guanAdapter;
    private GridView guangv;
    private SharedPreferences mSharedPreferences;
    /**
     * Index i holds level i+1, so grid positions map directly onto list indices.
     */
    private ArrayList<Guan> guanarr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mSharedPreferences = getSharedPreferences("Guessdata", MODE_PRIVATE);
        guangv = (GridView)findViewById(R.id.guangv);//关布局
        //初始化x首曲子的关
        for (int i=0;i<SongListUtil.getsonglist().size();i++){
             Guan guan = new Guan();
            guan.setGuannumber(i+1);
            // With a stored 'guan' of 2 and five songs, levels 1 and 2 show their origin and
            // levels 3 to 5 show "?".
            if(i<getmyguan()){//已通过的关显示出处
                guan.setGuanname(SongListUtil.getsonglist().get(i).getFrom());
            }else{
                guan.setGuanname("?");
            }
            guanarr.add(guan);

        }
        //初始化gridview
         GuanAdapter guanAdapter = new GuanAdapter(this,guanarr);
        guangv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is 0-based, so with 'guan' 2 only positions 0 and 1 open; position 2,
                // level 3, gets the toast.
                if(position<getmyguan()){//已解锁的关才能进入
                    Intent intent = new Intent(SelectActivity.this,GuessActivity.class);
                    // Sends the 1-based level number, not the grid position.
                    intent.putExtra("guannumber",guanarr.get(position).getGuannumber());
                    startActivity(intent);
                }
                else{
                    Toast.makeText(SelectActivity.this,"还没到那儿呢╮（￣▽￣）╭ ",Toast.LENGTH_SHORT).show() ;
                }



            }
        });
        guangv.setAdapter(guanAdapter);




    }
    public int getmyguan(){
        int guan= mSharedPreferences.getInt("guan",0);//试图读取，无则 0
        return guan;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键交给XZBManager处理
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect())
        {
            // Consuming the down event keeps the default back handling from starting while
            // XZBManager.inspect() is true; onKeyUp then returns XZBManager.onBackPress().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //返回键交给XZBManager处理
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect())
        {
            return  XZBManager.onBackPress();
        }
        return super.onKeyUp(keyCode, event);
    }
}
