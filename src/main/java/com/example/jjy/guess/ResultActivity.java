/*
 * Shows the result of a timed run. It compares the song count passed in the 'thisguan' extra with
 * the best stored under 'maxguan' in 'Guessdata'. A higher count is animated, partly coloured red
 * and saved as the new best, and a sound plays once its sample loads. One button starts
 * GuessJSActivity again and finishes this screen. The other offers sharing to QQ friends or Qzone
 * through the Tencent SDK, and share callbacks end in a toast from BaseUiListener.
 */
package com.example.jjy.guess;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xzbdf.xz.XZBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultActivity extends AppCompatActivity {
    private TextView thisguantv,maxguantv;
    private Button restartbtn;
    private Button showoffbtn;
    private SharedPreferences mSharedPreferences;
    private SoundPool sp; //音效池
    /**
     * Maps 1 to the id SoundPool returned for the hit sample and 2 to the one returned for the
     * pass sample.
     */
    private Map<Integer, Integer> map;//音效
    Tencent mTencent;
    /**
     * Holds the best read before this result is saved and is not updated after the save, so the
     * load listener still sees thisguan > maxguan on a record.
     */
    private int maxguan;//最高
    private int thisguan;//这次
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 创建Tencent实例
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        thisguantv = (TextView)findViewById(R.id.thisguan);//这次关数
        maxguantv = (TextView)findViewById(R.id.maxguan);//最高关数
        restartbtn = (Button)findViewById(R.id.restart);
        showoffbtn = (Button)findViewById(R.id.showoffbtn);
        initsound();
        // The screen width is used below to scale both labels' text sizes.
        DisplayMetrics dm=new DisplayMetrics();//取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("heigth : "+dm.heightPixels);
        System.out.println("width : "+dm.widthPixels);

        showoffbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showsharedialog(thisguan);
            }
        });

        restartbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ResultActivity.this,GuessJSActivity.class));//重出极速
                finish();
            }
        });
        // A missing extra gives 0, and since the stored best is never below 0, 0 > maxguan is
        // false and the plain "0首" branch runs.
        thisguan=getIntent().getIntExtra("thisguan", 0);
        mSharedPreferences = getSharedPreferences("Guessdata", MODE_PRIVATE);
        SharedPreferences.Editor localEditor=mSharedPreferences.edit();//获取编辑器
        maxguan=getmaxguan();//最高
        // Strictly greater, so equalling the best is not a record and plays no sound (see initsound).
        if(thisguan>maxguan){
            playanim(thisguantv);//再来个动画
            thisguantv.setText("新纪录：" + thisguan + "首");
            // setTextSize takes sp units and the division is integer, so a 1080 px wide screen
            // gives 54.
            thisguantv.setTextSize(dm.widthPixels/20);
            SpannableStringBuilder builder = new SpannableStringBuilder(thisguantv.getText().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // The span covers characters 0 to 2, the three characters before the colon, so the
            // colon and the number keep their default colour.
            builder.setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前3个字标红
            thisguantv.setText(builder);
            localEditor.putInt("maxguan",thisguan);
            // After the commit, getmaxguan on the best label returns the new value. So thisguan 7
            // against a best of 5 shows "新纪录：7首" and "最佳：7首", while thisguan 3 shows "3首" and
            // "最佳：5首".
            localEditor.commit();//提交修改


        }
        else {
            thisguantv.setText(thisguan + "首");
        }
        maxguantv.setText("最佳：" + getmaxguan() + "首");
        // Integer division again: 1080 / 22 gives 49.
        maxguantv.setTextSize(dm.widthPixels/22);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sp is created by initsound during onCreate, so it is set by the time the activity is
        // destroyed; release frees the pool's loaded samples.
        sp.release();
    }

    public int getmaxguan(){
        int guan= mSharedPreferences.getInt("maxguan",0);//试图读取，无则 0
        return guan;
    }
    public void playanim(View v){//入场动画
        AnimationSet anim = new AnimationSet(true);//true是共享插值器
        // Drops the view from 300 px above its place with a bounce over 2500 ms and keeps the
        // final position.
        TranslateAnimation ta = new TranslateAnimation(0f, 0f, -300, 0);
        anim.addAnimation(ta);
        anim.setDuration(2500);
        anim.setInterpolator(new BounceInterpolator());
        anim.setFillAfter(true);
        v.startAnimation(anim);

    }
    public void initsound(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){//判断是否Android 5.0以上
            //5.0以上 创建soundpool过时了
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(4);
            //AudioAttributes是一个音频属性的封装体，可以设置音频流的属性;
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的类型
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //并且拿到了SoundPool的实例.
            builder.setAudioAttributes(attrBuilder.build());
            sp = builder.build();
        }
        else{
            // The pre-Lollipop constructor takes the stream limit (2), the music stream type and a
            // sample-rate quality of 0.
            sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }

        // load() is asynchronous, so a new record's sound plays once its sample has loaded. The
        // listener runs on the main thread after onCreate has set thisguan and maxguan.
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (sampleId == 2 && thisguan > maxguan) {
                    // play arguments: sample 2, full volume on both channels, priority 0, loop 0
                    // so it plays once, and normal rate 1.
                    soundPool.play(2, 1, 1, 0, 0, 1);//播放升调音效
                }
            }
        });
        map = new HashMap<Integer, Integer>();
        // Each load starts asynchronous decoding and immediately returns the id that the
        // completion listener later receives.
        map.put(1, sp.load(this, R.raw.hit, 1));
        map.put(2, sp.load(this, R.raw.pass, 1));

    }
    public void showsharedialog(int numbser){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("想分享到QQ好友还是QQ空间呢？");
        // Android places the negative button on one side and the positive on the other; each click
        // dismisses the dialog and starts the matching share.
        builder.setNegativeButton("分享到QQ好友", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareToFreind();
            }
        });
        builder.setPositiveButton("分享到QQ空间", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareToQzone();
            }
        });
        builder.create().show();


    }

    private void shareToFreind() {
        Bundle params = new Bundle();
        // Type 1 is the image-and-text share, and the Tencent SDK reads these bundle keys; the
        // outcome comes back to a BaseUiListener.
        params.putInt("req_type", 1);//图文
        params.putString("title", "听歌猜动漫");//标题
        params.putString("summary", "你知道这些神曲出自哪部动漫吗？");//摘要
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.jjy.guess");
        params.putString("imageUrl", "http://chuantu.biz/t2/53/1459849317x1822611294.jpg");//图片URL
        params.putString("appName", "听歌猜动漫");//应用名
        params.putString("from", "friend");

        mTencent.shareToQQ(ResultActivity.this, params, new BaseUiListener());


    }

    private void shareToQzone() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);//图文
        params.putString("title", "听歌猜动漫");//标题
        params.putString("summary", "你知道这些神曲出自哪部动漫吗？");//摘要
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.jjy.guess");
        ArrayList<String> arrayList=new ArrayList<String>();
        arrayList.add("http://chuantu.biz/t2/53/1459849317x1822611294.jpg");//图片URL
        // Unlike the friend share, Qzone gets its image address as a one-element ArrayList under
        // the same "imageUrl" key.
        params.putStringArrayList("imageUrl",arrayList);
        params.putString("from", "qzone");
        mTencent.shareToQzone(ResultActivity.this,params,new BaseUiListener());



    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the returned share result to the Tencent SDK, which reports it to a fresh
        // BaseUiListener, so a success, error or cancel still ends in a toast.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }


    /**
     * Keeps no state; each callback shows one long toast for success, error or cancel.
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Toast.makeText(ResultActivity.this, "分享成功づ￣3￣)づ", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(ResultActivity.this, "分享失败 Σ( ￣д￣；) ", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(ResultActivity.this, "干嘛后悔啦？(╯￣Д￣)╯╘═╛", Toast.LENGTH_LONG).show();

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键交给XZBManager处理
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect())
        {
            // Consuming the down event keeps the default back handling from starting while
            // XZBManager.inspect() is true.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //返回键交给XZBManager处理
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect())
        {
            // The up event's result is whatever XZBManager.onBackPress() returns.
            return  XZBManager.onBackPress();
        }
        return super.onKeyUp(keyCode, event);
    }
}
