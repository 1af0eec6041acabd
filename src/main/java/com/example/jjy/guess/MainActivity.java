/*
 * Runs the start screen. It shows the current song position out of the song list size, an about
 * dialog, and a play button that slides two mode buttons into view. It also has buttons that open
 * the level picker or finish the activity. A Timer on a background thread posts messages to a
 * main-thread Handler, and the Handler plays a swell-and-shrink pulse on the play button. onResume
 * builds and starts a fresh Timer and onStop cancels it, so the pulse runs only between those two
 * calls.
 */
package com.example.jjy.guess;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xzbdf.xz.XZBManager;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private Button enterbtn,enterjsbtn;
    private ImageButton playbtn;
    private ImageButton selectbtn;
    private ImageButton exitbtn;
    private ImageView aboutbiv;
    private TextView numbertv;
    private SharedPreferences mSharedPreferences;
    private Thread heartbeatThread;
    /**
     * The Timer runs its task on its own background thread, so the task only posts a message to
     * timeHandler, and the view animation then starts on the main thread.
     */
    private Timer timer;
    private TimerTask timertask;
    private Handler timeHandler;
    ScaleAnimation scale;
    RelativeLayout bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {//入口
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //初始化
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bg = (RelativeLayout)findViewById(R.id.bg);//布局
        mSharedPreferences = getSharedPreferences("Guessdata", MODE_PRIVATE);//SharedPreferences 管理
        enterbtn = (Button)findViewById(R.id.enterbtn);//进入GuessActivity
        enterjsbtn = (Button)findViewById(R.id.jsbtn);//进入GuessJSActivity
        aboutbiv = (ImageView)findViewById(R.id.aboutiv);//相关
        numbertv = (TextView)findViewById(R.id.numbertv);//曲数
        playbtn = (ImageButton) findViewById(R.id.playbtn);//点击后展开两个入口按钮
        selectbtn = (ImageButton)findViewById(R.id.selectbtn);//选关
        exitbtn = (ImageButton)findViewById(R.id.exitbtn);

        playanimtip(numbertv);//动画一加载出来 曲数
        // The int addition happens before the string join, so a stored 'guan' of 4 with a 30-song
        // list shows "5/30", and a fresh install with no 'guan' shows "1/30".
        numbertv.setText(getmyguan()+1 + "/" + SongListUtil.getsonglist().size());

        enterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,GuessActivity.class));
            }
        });
        enterjsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,GuessJSActivity.class));
            }
        });
        aboutbiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
        playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playanimplaybtn(enterbtn, enterjsbtn);
            }
        });

        timer = new Timer();//心跳搏动
        timertask = new TimerTask() {
            @Override
            public void run() {
                 timeHandler.sendEmptyMessageAtTime(0,0);
                }
        };
        // A Handler built with no Looper argument binds to the thread running onCreate, the main
        // thread; handleMessage ignores the message's what value and just plays the pulse.
        timeHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                playHeartbeatAnimation(playbtn);
            }
        };

        exitbtn.setOnClickListener(new View.OnClickListener() {//退出应用
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectbtn.setOnClickListener(new View.OnClickListener() {//选关
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,SelectActivity.class));
            }
        });

    }
    /**
     * Reads the 'guan' entry of the 'Guessdata' preferences, the same file SelectActivity reads,
     * returning 0 when nothing has been stored yet.
     */
    public int getmyguan(){
        int guan= mSharedPreferences.getInt("guan",0);//试图读取，无则 0
        return guan;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled Timer cannot schedule again, so both objects are dropped here and onResume
        // creates new ones; purge removes the cancelled task from the queue.
        timertask.cancel();//取消后才能重新
        timertask =null;
        timer.cancel();
        timer.purge();
        timer =null;//停止自动触发
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed here as well as in onCreate, so a 'guan' value changed while another activity
        // was in front shows on return.
        numbertv.setText(getmyguan()+1 + "/" + SongListUtil.getsonglist().size());
        //立即触发一次心跳动画
        timeHandler.sendEmptyMessage(0);
        // A pause without a stop leaves the last Timer running, and onCreate leaves one too.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();//心跳搏动
        timertask = new TimerTask() {
            @Override
            public void run() {
                // Uptime 0 has always passed, so this message is delivered as soon as the main
                // queue reaches it, just like an immediate send.
                timeHandler.sendEmptyMessageAtTime(0,0);
            }
        };
        // Delay 0 and period 1500 ms: the first pulse is posted at once, then one every 1500 ms
        // until onStop cancels the Timer.
        timer.schedule(timertask,0,1500);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    /*动画，fillafter*/
    public void playanimtip(View v){
        AnimationSet anim = new AnimationSet(true);//true是共享插值器
        // Arguments are fromX, toX, fromY, toY in pixels, so the view drops from 400 px above its
        // place and bounces into it; fillAfter keeps the end position.
        TranslateAnimation ta = new TranslateAnimation(0f, 0f, -400, 0);
        anim.addAnimation(ta);
        anim.setDuration(2500);
        anim.setInterpolator(new BounceInterpolator());
        anim.setFillAfter(true);
        v.startAnimation(anim);

    }
    public void playanimplaybtn(View v){
        // The view is made visible first, so a hidden view appears at the start of its 1000 ms
        // drop.
        v.setVisibility(View.VISIBLE);
        AnimationSet anim = new AnimationSet(true);//true是共享插值器
        TranslateAnimation ta = new TranslateAnimation(0f, 0f, -400, 0);
        anim.addAnimation(ta);
        anim.setDuration(1000);
        anim.setInterpolator(new BounceInterpolator());
        anim.setFillAfter(true);
        v.startAnimation(anim);

    }

    public void playanimplaybtn(View v1,View v2){//两个按钮分别从左右滑入
        // v1 starts 250 px to the right and v2 250 px to the left, both 35 px low, and both reach
        // their layout position in 800 ms; each tap on the play button replays both slides from
        // those offsets.
        v1.setVisibility(View.VISIBLE);
        AnimationSet anim = new AnimationSet(true);//true是共享插值器
        TranslateAnimation ta = new TranslateAnimation(+250f, 0f,35,0);
        anim.addAnimation(ta);
        anim.setDuration(800);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setFillAfter(true);
        v1.startAnimation(anim);

        v2.setVisibility(View.VISIBLE);
        AnimationSet anim2 = new AnimationSet(true);//true是共享插值器
        TranslateAnimation ta2 = new TranslateAnimation(-250f, 0f,35,0);
        anim2.addAnimation(ta2);
        anim2.setDuration(800);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim2.setFillAfter(true);
        v2.startAnimation(anim2);

    }

    public void showdialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("相关 (￢_￢)");
        builder.setMessage("如果有任何bug，建议，或者推荐其他的一些动漫歌曲，都可以发评论，或者发到我邮箱：feedback@mail.example。"+
                "祝大家玩得开心 (ง •̀_•́)ง 。"+
                "最后鸣谢：萌娘百科。");
        // The listener is empty because AlertDialog dismisses itself when one of its buttons is
        // clicked, so "关闭" just closes it.
        builder.setNeutralButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();

    }

    //每1500ms播放一次的心跳搏动动画
    public class HeatbeatThread extends  Thread{
        @Override
        public void run() {
            // Waits 100 ms, then loops with no exit condition, posting the pulse through
            // runOnUiThread and sleeping 1500 ms; an interrupt during either sleep is printed and
            // the loop carries on.
            try {
                sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            while(true){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playHeartbeatAnimation(playbtn);
                    }
                });
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }}}}
    private void playHeartbeatAnimation(final View heartbeatView) {
        // The swell scales to 1.08 about the view's centre (pivot 0.5 of its own size) and fades
        // to 0.85 alpha over 900 ms. Its end listener then starts a 1000 ms shrink back, 1900 ms
        // in all. With the 1500 ms timer, the next swell starts 600 ms into the shrink and
        // replaces it.
        AnimationSet swellAnimationSet = new AnimationSet(true);
        swellAnimationSet.addAnimation(new ScaleAnimation(1, 1.08f, 1, 1.08f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f));
        swellAnimationSet.addAnimation(new AlphaAnimation(1.0f, 0.85f));
        swellAnimationSet.setDuration(900);
        swellAnimationSet.setInterpolator(new AccelerateInterpolator());
        swellAnimationSet.setFillAfter(true);
        swellAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimationSet shrinkAnimationSet = new AnimationSet(true);
                shrinkAnimationSet.addAnimation(new ScaleAnimation(1.08f, 1f, 1.08f, 1f,
                        Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f));
                shrinkAnimationSet.addAnimation(new AlphaAnimation(0.85f, 1.0f));
                shrinkAnimationSet.setDuration(1000);
                shrinkAnimationSet.setInterpolator(new DecelerateInterpolator());
                // The shrink ends at scale 1 and alpha 1 anyway, so dropping the transformation
                // afterwards leaves the view unchanged.
                shrinkAnimationSet.setFillAfter(false);
                heartbeatView.startAnimation(shrinkAnimationSet);
            }
        });
        heartbeatView.startAnimation(swellAnimationSet);}
    private void startHeartBeat() {
        // Creates the thread lazily and calls start only when isAlive reports it is not running.
        if (heartbeatThread == null) {
            heartbeatThread = new Thread();
        }
        if (!heartbeatThread.isAlive()) {
            heartbeatThread.start();
        }}
    private void stopHeartBeat() {
        if (heartbeatThread != null) {
            if (heartbeatThread.isInterrupted()) {
                heartbeatThread.interrupt();
                heartbeatThread = null;
                System.gc();
            }
        }}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键交给XZBManager处理
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect())
        {
            // Consuming the down event keeps the default back handling from starting; the matching
            // up event is answered in onKeyUp.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //返回键交给XZBManager处理
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect())
        {
            // When XZBManager.inspect() is true, the result of XZBManager.onBackPress() decides
            // whether the up event counts as handled; otherwise the default handling runs.
            return  XZBManager.onBackPress();
        }
        return super.onKeyUp(keyCode, event);
    }
}
