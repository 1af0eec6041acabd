/*
 * Runs a song-guessing round: it plays a bundled mp3 for the current song index, fills a grid with
 * that song's answer characters plus filler characters from other songs, and lets the player move
 * characters into a row of answer buttons until the row spells the answer string. The listeners
 * share state through indexnow, the parallel character and visibility lists, the answer button
 * list and answer_word_map, which links each filled answer slot back to the grid cell it came
 * from. The song-change handlers call reset(), then a play method, then initwords(), then
 * setbutton(), because initwords appends fresh answer buttons and needs the old ones cleared
 * first. Progress ("guan") and the hint count ("tipnum") live in SharedPreferences, and successful
 * QQ shares add hints.
 */
package com.example.jjy.guess;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xzbdf.xz.XZBManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GuessActivity extends AppCompatActivity {
    private GridView wordgv;//文字GridView
    /**
     * Built on the first initwords call; later calls only notify it, so wordchararr and
     * wordvisiblearr are refilled in place rather than reassigned.
     */
    private WordAdapter wordAdapter = null;
    private AnswerAdapter answerAdapter = null;
    private ImageView disk;//唱片
    private Button lastbtn;//回到上一首歌
    private Button nextbtn;//跳到下一首歌
    private TextView guantv;//第几关
    private ArrayList<Song> songarr = new ArrayList<>();//歌单
    private ArrayList<Character> wordchararr = new ArrayList<>();//文字
    /**
     * Parallel to wordchararr by position: false means that grid cell has been moved into an
     * answer slot.
     */
    private ArrayList<Boolean> wordvisiblearr = new ArrayList<>();//文字状态
    private ArrayList<Character> answerchararr = new ArrayList<>();//放答案
    private LinearLayout answerll;//答案LinearLayout
    private Animation animation;//唱片旋转动画
    /**
     * One button per answer character; the position in this list is the position in the answer
     * string.
     */
    private ArrayList<Button> answerbtnarr = new ArrayList<>();
    /**
     * Answer slot index to grid position, read back when a filled slot is tapped so the right grid
     * cell reappears.
     */
    private HashMap<Integer,Integer> answer_word_map = new HashMap<>();
    private Button tipbtn;//提示按钮
    private Button addtipbtn;//+提示
    private SharedPreferences mSharedPreferences;//存关 提示数量
    /**
     * 0-based index into songarr; the level label shows indexnow+1.
     */
    private int indexnow = 0;//原来播放到数组第几个
    /**
     * Scan cursor for the first empty answer slot; set back to 0 after every placement so the next
     * pick fills the leftmost gap.
     */
    private int indexbtn = 0;//原来点击到答案区button的数组第几个
    private int answercount = 0;//当前填写字数
    private int answerlength;//当前总字数
    private int myguan=0;//原来通关数
    private MediaPlayer mp;//歌曲播放对象
    private AssetFileDescriptor fileDescriptor;//路径；
    private SoundPool sp;
    /**
     * Keys 1 and 2 hold the IDs returned by SoundPool.load for the hit and pass sounds.
     */
    private Map<Integer, Integer> map;

    /**
     * Sets up views, audio and the starting song, then wires every listener; later handlers depend
     * on mp, sp, animation and the adapters created here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must exist before either share method runs.
        mTencent = Tencent.createInstance(APP_ID, getApplicationContext());
        //存提示数量和关数
        mSharedPreferences = getSharedPreferences("Guessdata", MODE_PRIVATE);
        //初始化歌单
        songarr = SongListUtil.getsonglist();

        //挂在xml
        disk = (ImageView) findViewById(R.id.diskiv);
        lastbtn = (Button) findViewById(R.id.lastsongbtn);
        nextbtn = (Button) findViewById(R.id.nextsongbtn);
        wordgv = (GridView) findViewById(R.id.wordgv);
        answerll = (LinearLayout) findViewById(R.id.answerll);
        guantv=(TextView)findViewById(R.id.guantv);
        tipbtn = (Button) findViewById(R.id.tipbtn);
        addtipbtn = (Button) findViewById(R.id.addtipbtn);

        // getmytipnum falls back to 10 when nothing is stored yet.
        tipbtn.setText("提示 X "+getmytipnum());

        //唱片旋转动画
        animation = AnimationUtils.loadAnimation(this, R.anim.tip);
        // A linear interpolator keeps the disk turning at a constant speed instead of easing in
        // and out on each repeat.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        disk.setAnimation(animation);

        //音乐播放对象
        mp = new MediaPlayer();

        //音效

        initsound();

        //启动，播放最高关,或者选关传来的
        int guan = getIntent().getIntExtra("guannumber",-1);
        // -1 means no "guannumber" extra was sent, so play from stored progress; otherwise the
        // extra is a 1-based level, e.g. 3 gives indexnow 2.
        if (guan==-1){
            // playatindex adds its argument to indexnow, which is still 0 here, so stored progress
            // 4 opens song index 4.
            playatindex(getmyguan());
        }else {
           System.out.println("guan======intent======"+guan);
           indexnow=guan-1;
           playthis();
        }
        //对图片加动画
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.list_anim);
        // Children of the grid and answer row animate in one after another; the delay is a
        // fraction of the animation's duration per child.
        LayoutAnimationController lac = new LayoutAnimationController(anim);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac.setDelay(0.27f);
        wordgv.setLayoutAnimation(lac);

        Animation anim2 = AnimationUtils.loadAnimation(this,R.anim.list_anim_anwser);
        LayoutAnimationController lac2 = new LayoutAnimationController(anim2);
        lac2.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac2.setDelay(0.6f);
        answerll.setLayoutAnimation(lac2);

        //初始化文字
        initwords();

        //初始化按钮
        setbutton();
        guantv.setText((indexnow+1)+"/"+SongListUtil.getsonglist().size());

        //播放完成监听，唱片停转
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                animation.cancel();
                disk.clearAnimation();
            }
        });

        //上一首
        lastbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 has no previous song, so the handler shows a toast and changes nothing.
                if (indexnow!=0) {
                    reset();
                    playlast();
                    initwords();
                    setbutton();
                    guantv.setText((indexnow+1)+"/"+SongListUtil.getsonglist().size());
                }else {
                    Toast.makeText(GuessActivity.this,"已经是第一首了呀~",Toast.LENGTH_SHORT).show();
                }
            }
        });

        //下一首
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last index the handler only shows a toast, so playnext never steps past
                // the end from here.
                if (indexnow == songarr.size()-1){
                    Toast.makeText(GuessActivity.this,"已经没有啦~",Toast.LENGTH_SHORT).show();
                }else{
                    reset();
                    playnext();
                    initwords();
                    setbutton();
                    guantv.setText((indexnow+1)+"/"+SongListUtil.getsonglist().size());
                }
            }
        });

        //唱片旋转和停止
        disk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping while stopped calls playthis, which resets the player, so the song
                // restarts from its beginning.
                if (mp.isPlaying()){
                    mp.stop();
                    disk.clearAnimation();
                }else{
                    playthis();
                }
            }
        });

        //看提示
        tipbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches: no hints left; only one slot empty (refused); every slot filled (does
                // nothing); otherwise spend a hint.
                if (getmytipnum() == 0){
                    Toast.makeText(GuessActivity.this,"没有啦提示~看看左上角是啥？",Toast.LENGTH_SHORT).show();
                }else if (answercount + 1 == answerlength){
                    Toast.makeText(GuessActivity.this,"八嘎！剩下一个字都猜不到？",Toast.LENGTH_SHORT).show();
                }else if(answercount == answerlength){
                }else{
                    //商店SharedPreferences
                    SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                    // The hint is charged before the reveal, and the button label is read back
                    // from storage.
                    mEditor.putInt("tipnum",getmytipnum()-1);
                    mEditor.commit();

                    tipbtn.setText("提示 X "+getmytipnum());

                    // The checks above leave answercount at most answerlength-2, so a hint never
                    // fills the last slot and never triggers the win check.
                    answercount++;
                    //随机得到一个位置
                    Random random = new Random();
                    // Picks a random slot in 0..answerlength-1; the loop below redraws until it
                    // hits an empty slot, and at least two exist.
                    int index = Math.abs(random.nextInt())%answerlength;

                    while (!answerbtnarr.get(index).getText().toString().equals("")){
                        index = Math.abs(random.nextInt())%answerlength;
                    }
                    // The revealed character is the correct one for that slot, taken from the
                    // answer string.
                    Character thischar = songarr.get(indexnow).getFrom().charAt(index);
                    //显示在btn上
                    answerbtnarr.get(index).setText(String.valueOf(thischar));
                    //wordgv word不显示
                    // Only a cell still shown is free. When the player has placed every copy of
                    // this character, the hint takes the cell from a slot where it is wrong, and
                    // that slot empties.
                    answer_word_map.remove(index);
                    // Takes the first grid cell that holds this character and is still visible.
                    for (int i = 0; i < wordchararr.size(); i++) {
                        if (wordchararr.get(i).equals(thischar) && wordvisiblearr.get(i)){
                            //wordvisible false
                            wordvisiblearr.set(i,false);
                            //存map使答案区字变成文字区字
                            answer_word_map.put(index,i);
                            break;
                        }
                    }
                    // Runs only when no visible cell was found; example: answer "AB" with the
                    // player's A wrongly in slot 1, a hint on slot 0 clears slot 1 and hands its
                    // grid cell to slot 0, and the loop ends because the map now holds index.
                    for (int k = 0; k < answerlength && !answer_word_map.containsKey(index); k++) {
                        if (answerbtnarr.get(k).getText().toString().equals(String.valueOf(thischar))
                                && songarr.get(indexnow).getFrom().charAt(k) != thischar){
                            answerbtnarr.get(k).setText("");
                            answer_word_map.put(index,answer_word_map.get(k));
                            // The emptied slot no longer counts as filled.
                            answercount--;
                        }
                    }
                    wordAdapter.notifyDataSetChanged();

                }
            }
        });

        //增加提示
        addtipbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Music and spin stop before the share dialog opens.
                mp.stop();
                disk.clearAnimation();
                showsharedialog();
            }
        });

        wordgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //音效
                sp.play(1, 1, 1, 0, 0, 1);
                // Taps are ignored once every slot is filled; the player must first clear a slot
                // by tapping it.
                if (answercount < answerlength) {
                    answercount++;
                    //应该输在当前按钮
                    while (!answerbtnarr.get(indexbtn).getText().equals("")){
                        indexbtn++;
                    }
                    answerbtnarr.get(indexbtn).setText(wordchararr.get(position)+"");
                    //interface文字消失
                    wordvisiblearr.set(position,false);
                    wordAdapter.notifyDataSetChanged();
                    //存map使答案区字变成文字区字
                    answer_word_map.put(indexbtn,position);
                    //indexbtn归零
                    indexbtn = 0;

                    //判断
                    if (answercount == answerlength){
                        String btnstr = "";
                        // Joins the button texts in slot order so they can be compared with the
                        // answer string.
                        for (int k = 0; k < answerbtnarr.size(); k++) {
                            btnstr += answerbtnarr.get(k).getText().toString();
                        }
                        if (btnstr.equals(songarr.get(indexnow).getFrom())){
                                //快来跳下一首呀
                                boolean raised = false;

                                // Solving the last song writes no progress.
                                if (indexnow==SongListUtil.getsonglist().size()-1){
                                    //歌曲播完了
                                    setbutton();
                                    disk.clearAnimation();
                                    //音效
                                    sp.play(2,1,1,0,0,1);
                                }else {

                                    // Progress rises only when the solved song is the stored
                                    // frontier; e.g. stored 3 and solving index 3 stores 4, while
                                    // replaying index 1 stores nothing.
                                    if (indexnow==getmyguan()){

                                        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                                        mEditor.putInt("guan",getmyguan()+1);
                                        mEditor.commit();
                                        raised = true;
                                    }
                                    // Shows stored progress plus one, so after solving index 3 the
                                    // label reads "5/N", the song that is now unlocked.
                                    guantv.setText((getmyguan()+1)+"/"+SongListUtil.getsonglist().size());
                                    // With progress now above indexnow, the next button becomes
                                    // visible.
                                    setbutton();
                                    disk.clearAnimation();
                                    //音效
                                    sp.play(2,1,1,0,0,1);
                                }
                                // Grants a tip when this pass has just raised the stored value to
                                // an even number. Solving index 1 stores 2 and adds a tip; solving
                                // index 2 stores 3 and adds none. Solving a song again raises
                                // nothing and adds none.
                                if (raised&&getmyguan()%2==0) {
                                    //每两关加一个提示钻石
                                    //商店SharedPreferences
                                    SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                                    mEditor.putInt("tipnum",getmytipnum()+1);
                                    mEditor.commit();

                                    tipbtn.setText("提示 X "+getmytipnum());
                                }
                                showdialog();

                        }else {
                            // A wrong answer leaves every slot filled; the player clears slots by
                            // tapping them.
                            Toast.makeText(GuessActivity.this,"不对呦~",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops and resets the player, opens the asset named after the song plus ".mp3", prepares it
     * synchronously, then starts playback and the disk spin.
     */
    public void playthis(){
        try {
            //不懂为啥有时候mp不为空，要执行stop
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();//重置为初始状态
            String songname = songarr.get(indexnow).getName();
            fileDescriptor = getAssets().openFd(songname+ ".mp3");
            mp.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // MediaPlayer lets the caller close the descriptor once setDataSource returns.
            fileDescriptor.close();
            mp.prepare();//准备开始
            mp.start();//唱起来

            disk.startAnimation(animation);//开始唱片旋转

        } catch (IOException e) {
            // On an IOException only the stack trace is printed, and the disk does not start
            // spinning.
            e.printStackTrace();
        }
    }

    /**
     * Advances then plays; the callers check for the last index first, so the toast branch is a
     * guard.
     */
    public void playnext(){
        indexnow++;
        if (indexnow==songarr.size()){
            Toast.makeText(GuessActivity.this,"已经没有了呢~", Toast.LENGTH_LONG).show();
        }else {
            playthis();
            animation.startNow();
        }
    }

    /**
     * The callers only invoke this when indexnow is not 0.
     */
    public void playlast(){
        indexnow--;
        if (indexnow>songarr.size()-1){
            Toast.makeText(GuessActivity.this,"已经没有了呢~", Toast.LENGTH_LONG).show();
            indexnow=0;
        }else {
            playthis();
            animation.startNow();
        }
    }

    /**
     * Adds an offset to indexnow rather than setting it; it works as an absolute jump only because
     * onCreate calls it while indexnow is 0.
     */
    public void playatindex(int index){
        indexnow += index;
        if (indexnow==songarr.size()){
            Toast.makeText(GuessActivity.this,"已经没有了呢~", Toast.LENGTH_LONG).show();
        }else {
            playthis();
            animation.startNow();
        }
    }

    //音效初始化
    public void initsound(){

        // SoundPool.Builder exists from API 21; older devices fall back to the deprecated
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // 传入音频数量
            builder.setMaxStreams(4);
            // AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            // 设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            // 加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            sp = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
        /**
         * 第一个参数：Context context,
         * 第二个参数：int resId,资源的id
         * 第三个参数：int priority，指定流的优先级，该值当前被忽略
         *  该方法返回一个音频的ID
         */
        map = new HashMap<>();
        map.put(1, sp.load(this, R.raw.hit, 1));   //加载声音文件，第一个优先级
        map.put(2, sp.load(this, R.raw.pass, 1));
    }

    //初始化文字
    public void initwords(){
        wordchararr.clear();
        answerchararr.clear();
        wordvisiblearr.clear();
        //选择的正确的值，放答案中
        String answer = songarr.get(indexnow).getFrom();
        for (int i = 0; i < answer.length(); i++) {
            wordchararr.add(answer.charAt(i));
            wordvisiblearr.add(true);
        }

        //文字
        ArrayList<Song> clonearr = (ArrayList<Song>)songarr.clone();
        //原来的不要
        clonearr.remove(indexnow);
        Collections.shuffle(clonearr);
        outloop:
        for (int j = 0; j < clonearr.size(); j++) {
            String from = clonearr.get(j).getFrom();
            for (int i = 0; i < from.length(); i++) {
                // Filler skips characters already in the grid, so no filler duplicates an answer
                // character or another filler.
                if (wordchararr.contains(from.charAt(i))){
                    continue;
                }
                wordchararr.add(from.charAt(i));
                wordvisiblearr.add(true);
                // The size is checked only after a filler is added, so an answer of 24 or more
                // characters still gets one filler.
                if (wordchararr.size() >= 24){
                    //跳出双层
                    break outloop;
                }
            }
            if (wordchararr.size() >= 24){
                break;
            }
        }
        // Only the characters are shuffled; at this point every visibility flag is true, so the
        // two lists still line up.
        Collections.shuffle(wordchararr);
        if (wordAdapter == null){
            wordAdapter = new WordAdapter(GuessActivity.this,wordchararr,wordvisiblearr);
            wordgv.setAdapter(wordAdapter);
        }else {
            wordAdapter.notifyDataSetChanged();
        }
        //答案区
        answerlength = answer.length();
        // The new buttons are appended, so reset() must have emptied answerbtnarr first, or finalI
        // would point at stale buttons.
        for (int i = 0; i < answerlength; i++) {
            Button btn = new Button(GuessActivity.this);
            final int finalI = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a filled slot empties it and makes its grid cell visible again
                    // through answer_word_map.
                    if (!(answerbtnarr.get(finalI).getText().equals(""))) {
                        answerbtnarr.get(finalI).setText("");
                        int wordindex = answer_word_map.get(finalI);
                        wordvisiblearr.set(wordindex,true);
                        wordAdapter.notifyDataSetChanged();
                        if (answercount > 0){
                            answercount--;
                        }
                    }
                }
            });
            answerbtnarr.add(btn);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            //像素
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            params.height = dm.widthPixels / 9;
            params.width = dm.widthPixels / 9;

            btn.setTextSize(dm.widthPixels / 55);
            btn.getPaint().setFakeBoldText(true);
            //按钮背景色
            btn.setBackgroundResource(R.drawable.answershape);
            answerll.addView(btn, params);
        }
    }

    /**
     * Stops the music and spin, then offers three actions; the positive button runs the same
     * song-change sequence as the next button.
     */
    public void showdialog(){
        //提示对话框
        if (mp.isPlaying()){
            mp.stop();
        }
        animation.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(GuessActivity.this);
        builder.setTitle("(・ˍ・*)答对辣~!");
        builder.setMessage("歌名："+songarr.get(indexnow).getSongname());
        builder.setNegativeButton("动漫相关", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // WebActivity gets the answer string as "key" only when a network is active or
                // connecting.
                if (isNetworkConnected()) {
                    Intent intent = new Intent(GuessActivity.this, WebActivity.class);
                    intent.putExtra("key", songarr.get(indexnow).getFrom());
                    startActivity(intent);
                }else {
                    Toast.makeText(GuessActivity.this,"没网，想太多~",Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNeutralButton("复制歌名", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String songname = songarr.get(indexnow).getSongname();
                ClipData myClip = ClipData.newPlainText("text",songname);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(GuessActivity.this,"已将"+songname+"赋值到剪贴板~",Toast.LENGTH_SHORT).show();
            }
        });
        builder.setPositiveButton("下一首", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (indexnow == songarr.size()-1){
                    Toast.makeText(GuessActivity.this,"已经没有啦~",Toast.LENGTH_SHORT).show();
                }else{
                    reset();
                    playnext();
                    initwords();
                    setbutton();
                    guantv.setText((indexnow+1)+"/"+SongListUtil.getsonglist().size());
                }
            }
        });
        builder.create().show();
    }

    /**
     * Lists the two share targets; a hint is added only when the share listener reports
     * completion.
     */
    public void showsharedialog(){
        //提示对话框
        mp.stop();
        animation.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(GuessActivity.this);
        builder.setTitle("增加提示（￣へ￣）");
        builder.setMessage("分享到QQ好友增加2个提示\n分享到QQ空间增加6个提示");
        builder.setNeutralButton("分享到QQ好友", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                shareToFreind();

            }
        });
        builder.setPositiveButton("分享到QQ空间", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                shareToQzone();
            }
        });
        builder.create().show();

    }

    /**
     * Empties the answer row and counters; answer_word_map is left alone because each slot's entry
     * is rewritten whenever that slot is filled, and it is only read for filled slots.
     */
    public void reset(){
        answerll.removeAllViews();
        indexbtn = 0;
        answercount = 0;
        answerbtnarr.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback and the spin stop whenever the activity leaves the foreground.
        mp.stop();
        disk.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mp and sp are released here and must not be used after this.
        mp.release();
        sp.release();
    }

    /**
     * Stored progress is the 0-based index of the first unsolved song, 0 when nothing is stored.
     */
    public int getmyguan(){
        int guan = mSharedPreferences.getInt("guan",0);
        return guan;
    }

    public int getmytipnum(){
        int tipnum = mSharedPreferences.getInt("tipnum",10);
        return tipnum;
    }


    /**
     * The next button is hidden on the frontier song, so the player cannot skip past an unsolved
     * one; the previous button is hidden only while stored progress is 0, whatever indexnow is.
     */
    public void setbutton(){
        if (getmyguan()==indexnow){
            nextbtn.setVisibility(View.INVISIBLE);
        }else {
            nextbtn.setVisibility(View.VISIBLE);
        }

        if (getmyguan()==0){
            lastbtn.setVisibility(View.INVISIBLE);
        }else {
            lastbtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The share listeners change tipnum without touching this label, so it is refreshed on
        // return.
        tipbtn.setText("提示 X "+getmytipnum());
    }

    public boolean isNetworkConnected(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Counts a connection still being set up as connected.
        return ni!=null && ni.isConnectedOrConnecting();
    }

    private static final String APP_ID = "YOUR_QQ_APP_ID";//官方获取的APPID
    Tencent mTencent;
    /**
     * Qzone share listener: a completed share adds 6 hints to storage.
     */
    class BaseUiListener_kj implements IUiListener {
        @Override
        public void onComplete(Object o) {
            System.out.println("QQ Object o="+o.toString());
            Toast.makeText(GuessActivity.this,"分享成功づ￣ 3￣)づ",Toast.LENGTH_LONG).show();
            //成功加六个
            int addtipnum = 6;
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putInt("tipnum",getmytipnum()+addtipnum);
            mEditor.commit();

        }
        @Override
        public void onError(UiError e) {
            Toast.makeText(GuessActivity.this,"分享失败 Σ( ￣д￣；) ",Toast.LENGTH_LONG).show();

        }
        @Override
        public void onCancel() {
            Toast.makeText(GuessActivity.this,"干嘛后悔啦？(╯￣Д￣)╯╘═╛",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Friend share listener: a completed share adds 2 hints; errors and cancels are only logged.
     */
    class BaseUiListener_py implements IUiListener {
        @Override
        public void onComplete(Object o) {
            System.out.println("QQ Object o="+o.toString());
            Toast.makeText(GuessActivity.this,"分享成功づ￣ 3￣)づ",Toast.LENGTH_LONG).show();
            int addtipnum = 2;
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putInt("tipnum",getmytipnum()+addtipnum);
            mEditor.commit();

        }
        @Override
        public void onError(UiError e) {
            System.out.println("QQQQ=onError="+e.errorMessage);
        }
        @Override
        public void onCancel() {
            System.out.println("QQQQ=onCancel=");
        }
    }

    /**
     * Builds the share bundle for a friend share and hands the friend listener to the Tencent SDK.
     */
    private void shareToFreind() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "听歌猜动漫");// 必填
        params.putString("summary",  "你知道这些神曲出自哪部动漫吗？");// 选填
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.jjy.guess");// 必填
        params.putString("imageUrl", "http://chuantu.biz/t2/53/1459849317x1822611294.jpg");//选填
        params.putString("appName","听歌猜动漫");// 选填
        params.putString("from", "friend");
        mTencent.shareToQQ(this, params, new BaseUiListener_py());
    }

    private void shareToQzone () {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "听歌猜动漫");// 必填
        params.putString("summary", "你知道这些神曲出自哪部动漫吗？");// 选填
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.jjy.guess");// 必填
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://chuantu.biz/t2/53/1459849317x1822611294.jpg");
        // The Qzone share takes its image URLs as a list under "imageUrl", unlike the friend
        // share's single string.
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("from", "qzone");
        mTencent.shareToQzone(this, params, new BaseUiListener_kj());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103：分享到QQ好友，10104：分享到QQ空间
        if (requestCode == 10103) {
            // Passes the share result to the SDK along with the listener for that target, so the
            // matching hint amount is added.
            Tencent.onActivityResultData(requestCode,resultCode,data,new BaseUiListener_py());
        }else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode,resultCode,data,new BaseUiListener_kj());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When XZBManager.inspect() returns true, the back key-down is consumed and onKeyUp
            // decides what happens.
            if (XZBManager.inspect()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (XZBManager.inspect()) {
                // The result of XZBManager.onBackPress() tells the system whether the back key was
                // handled.
                return XZBManager.onBackPress();
            } else {
                return super.onKeyUp(keyCode, event);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
