/*
 * Runs a timed song-title guessing round. Songs from SongListUtil are shuffled, and the current
 * one plays from the app assets while a disk image animates. The player rebuilds its title by
 * tapping characters in a grid, which fill a row of answer buttons; tapping a filled answer button
 * returns its character to the grid. A Timer posts one message per second to a main-thread Handler
 * that counts mytime down and, at zero, opens ResultActivity with the number of titles solved. A
 * full, correct answer adds one second per title character and shows a floating bonus label, then
 * reset, playnext and initwords prepare the next song in that order.
 */
package com.example.jjy.guess;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xzbdf.xz.XZBManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GuessJSActivity extends AppCompatActivity {
// ------------------Class & Looper------------------------------------//

    private GridView wordgv = null;
    private WordAdapter wordAdapter = null;
    private AnswerAdapter answerAdapter = null;
    /**
     * Disk image that runs the loaded animation while a song plays; tapping it toggles playback.
     */
    private ImageView disk = null;
    private CircleImageView civTest = null;
    /**
     * Reused for every song: playthis resets it before loading, and onDestroy releases it.
     */
    private MediaPlayer mp = null;
    private AssetFileDescriptor fileDescriptor;
    private SoundPool sp;
    /**
     * Keys 1 and 2 hold the IDs returned by SoundPool.load for the hit and pass clips.
     */
    private Map<Integer, Integer> map;
    private SharedPreferences mSharedPreferences;
    // --------------player------------//
    private Animation animation;
    /**
     * timetv shows the seconds left; the two bonus labels take turns, one per correct answer.
     */
    private TextView timetv, bonustimetvl, bonustimetvr;
    private Timer timer;
    private TimerTask timertask;
    // ------------------config-----------------------//
    private ArrayList<Song> songarr = new ArrayList<>();
    /**
     * Grid characters and their visibility flags are parallel lists indexed by grid position; a
     * false flag means that character currently sits in an answer slot.
     */
    private ArrayList<Character> wordchararr = new ArrayList<>();
    private ArrayList<Character> answerchararr = new ArrayList<>();
    private ArrayList<Boolean> wordvisiblearr = new ArrayList<>();
    /**
     * Answer slot buttons in order, one per title character, rebuilt by initwords and emptied by
     * reset.
     */
    private ArrayList<Button> answerbtnarr = new ArrayList<>();
    // 用来记录选的是哪一个字
    private HashMap<Integer, Integer> answer_word_map = new HashMap<>();
    /**
     * Position of the current song in songarr, read by playthis, initwords and the answer check.
     */
    private int indexnow = 0;
    /**
     * Scratch index for finding the first empty slot, set back to 0 after each tap.
     */
    private int indexbtn = 0;
    /**
     * Number of filled slots; when it equals answerlength the typed title is checked, and further
     * grid taps are ignored.
     */
    private int answercount = 0;
    private int answerlength;
    /**
     * Seconds left, starting at 60, lowered once per tick and raised by bonuses.
     */
    private int mytime;
    private int myguan = 0;
    /**
     * Counts solved titles and is sent to ResultActivity when time runs out.
     */
    private int thisguan; // 第几关（0~N）
    private boolean leftorright = false; // false左true右
    private LinearLayout answerll;

    /**
     * Created on the main thread in onCreate, so its messages are handled where views may be
     * changed.
     */
    private Handler timeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_js);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mSharedPreferences = getSharedPreferences("Guessdata",
                Context.MODE_PRIVATE); // 获得配置文件
        songarr = SongListUtil.getsonglist();
        // Shuffling once gives each round a random song order that indexnow then walks from 0.
        Collections.shuffle(songarr);

        disk = (ImageView) findViewById(R.id.diskivjs);
        wordgv = (GridView) findViewById(R.id.wordgvjs);
        timetv = (TextView) findViewById(R.id.timetv);
        bonustimetvl = (TextView) findViewById(R.id.bonustimetvl);
        bonustimetvr = (TextView) findViewById(R.id.bonustimetvr);
        answerll = (LinearLayout) findViewById(R.id.answerlljs);
        animation = AnimationUtils.loadAnimation(this, R.anim.tip);

        // Each round starts with zero solved titles and 60 seconds.
        thisguan = 0;
        mytime = 60;

        // A linear interpolator keeps the disk animation's rate constant.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        disk.setAnimation(animation);

        mp = new MediaPlayer();
        // The sound pool must exist before any grid tap calls sp.play.
        initsound();
        // An offset of 0 plays the first song of the shuffled list.
        playatindex(0);
        // Builds the grid and answer slots for the song that just started.
        initwords();

        timer = new Timer();
        // Runs on the Timer's background thread, so it only posts a message and never touches
        // views.
        timertask = new TimerTask() {

            @Override
            public void run() {
                // An uptime of 0 is already past, so the message is delivered as soon as the main
                // looper reaches it.
                timeHandler.sendEmptyMessageAtTime(0, 0);
            }
        };
        // Assigned before timer.schedule below, so the task never sees a null handler.
        timeHandler = new Handler() {
            public void handleMessage(Message msg) {
                System.out.println("mytime===" + mytime);
                // The value is shown before the decrement. Starting from 60, the 60th tick shows 1
                // Sec, drops mytime to 0 and ends the round, 59 seconds after the first tick.
                timetv.setText(mytime + " Sec");
                mytime--;
                // The text turns yellow on the tick that shows 10 Sec, because mytime is already 9
                // after the decrement.
                if (mytime < 10)
                    timetv.setTextColor(Color.YELLOW);
                if (mytime <= 0) {
                    // cancel
                    timertask.cancel();
                    timer.cancel();
                    // Reveals the title of the song left unsolved when time ran out.
                    Toast.makeText(
                            GuessJSActivity.this,
                            "答案是：" + songarr.get(indexnow).getFrom(),
                            Toast.LENGTH_LONG).show();
                    Intent in = new Intent(GuessJSActivity.this,
                            ResultActivity.class);
                    in.putExtra("thisguan", thisguan);
                    startActivity(in);
                    finish();
                }
            }
        };
        // A delay of 0 fires the first tick at once, then one tick per second.
        timer.schedule(timertask, 0, 1000);

        // When a song ends on its own, the disk stops animating; the song replays only if the disk
        // is tapped.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                animation.cancel();
                disk.clearAnimation();
            }
        });

        disk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while playing stops the song; a tap while stopped reloads it from the
                // start through playthis.
                if (mp.isPlaying()) {
                    mp.stop();
                    disk.clearAnimation();
                } else
                    playthis();
            }
        });

        wordgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Plays sound ID 1 at full left and right volume, priority 0, no loop, normal
                // rate.
                sp.play(1, 1, 1, 0, 0, 1);

                System.out.println("answercount===" + answercount);

                if (answercount < answerlength) {
                    answercount++;
                    System.out.println("answercount < answerlength");

                    int i = 0;

                    // 找到第一个空的答案按钮
                    while (true) {
                        if (answerbtnarr.get(i).getText().equals(""))
                            break;
                        indexbtn++;
                        i++;
                    }

                    answerbtnarr.get(indexbtn).setText(wordchararr.get(position) + "");
                    wordvisiblearr.set(position, false);
                    wordAdapter.notifyDataSetChanged();

                    // Records which grid position filled this slot, so the slot's listener can
                    // make that character visible again.
                    answer_word_map.put(indexbtn, position);

                    indexbtn = 0;

                    System.out.println("answercount=" + answercount);
                    System.out.println("answerlength=" + answerlength);

                    if (answercount == answerlength) {
                        System.out.println("answercount==answerlength");
                        System.out
                                .println("answerbtnarr.size()=" + answerbtnarr.size());
                        String btnstr = "";
                        // Joining the slot texts in order rebuilds the typed title, which must
                        // match the song's getFrom value exactly.
                        for (int k = 0; k < answerbtnarr.size(); k++) {
                            System.out.println("answerbtnarr.get(k).getText().toString()="
                                    + answerbtnarr.get(k).getText().toString());
                            btnstr += answerbtnarr.get(k).getText().toString();
                        }
                        System.out.println("btnstr===" + btnstr);
                        if (btnstr.equals(songarr.get(indexnow).getFrom())) {
                            System.out
                                    .println("songarr.get(indexnow).getFrom().length()=="
                                            + songarr.get(indexnow).getFrom().length());
                            // The bonus equals the title length, so a 4-character title adds 4
                            // seconds.
                            int bounstime = songarr.get(indexnow).getFrom().length();
                            mytime += bounstime;
                            // Restores white text when the bonus lifts the clock back to 10 or
                            // more.
                            if (mytime >= 10)
                                timetv.setTextColor(Color.WHITE);

                            // Labels alternate so back-to-back bonuses don't overlap: the left one
                            // drifts right (flag 1) and the right one drifts left (flag 0).
                            if (!leftorright) {
                                bonustimetvl.setText("+" + bounstime + "s");
                                playanim(bonustimetvl, 1);
                                leftorright = true;
                            } else {
                                bonustimetvr.setText("+" + bounstime + "s");
                                playanim(bonustimetvr, 0);
                                leftorright = false;
                            }

                            // On the last song nothing advances and the slots stay full, so taps
                            // are ignored until time runs out. Every song is solved by then.
                            if (indexnow == songarr.size() - 1) {
                                // Counts the final title as solved; ResultActivity receives the
                                // value only when the timer expires.
                                thisguan = songarr.size();
                                Toast.makeText(GuessJSActivity.this, "已经没有啦~",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // Order matters: reset clears the old slots and count, playnext
                                // advances indexnow, and initwords builds the grid for the new
                                // song. indexnow is below the last index here, so playnext's wrap
                                // branch is never reached.
                                reset();
                                playnext();
                                initwords();
                                thisguan++;
                            }
                        } else {
                            // A wrong title leaves every slot filled, so the player must clear
                            // slots before trying again.
                            Toast.makeText(GuessJSActivity.this, "不对呦~",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the asset named after the song at indexnow plus .mp3, plays it and restarts the disk
     * animation.
     */
    public void playthis() {
        try {
            mp.stop();
            mp.reset();
            String songname = songarr.get(indexnow).getName();
            System.out.println("songname=" + songname);
            // An asset descriptor covers a slice of the package file, so its start offset and
            // length must be passed along with it.
            fileDescriptor = getAssets().openFd(songname + ".mp3");
            mp.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // MediaPlayer lets the caller close the descriptor as soon as setDataSource returns.
            fileDescriptor.close();

            // prepare blocks until the file is ready, so start can follow at once.
            mp.prepare();
            mp.start();
            disk.startAnimation(animation);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the next song. Past the end, it wraps to 0 and reshuffles the list without starting
     * playback.
     */
    public void playnext() {
        indexnow++;
        if (indexnow == songarr.size()) {
            indexnow = 0;
            Collections.shuffle(songarr);
        } else {
            playthis();
            animation.startNow();
        }
    }

    /**
     * Steps indexnow back one and plays that song. The toast branch runs only if the index is
     * still greater than the last position after the decrement.
     */
    public void playlast() {
        indexnow--;
        if (indexnow > songarr.size() - 1) {
            Toast.makeText(this, "已经没有了呢~", Toast.LENGTH_LONG).show();
            indexnow = 0;
        } else {
            playthis();
            animation.startNow();
        }
    }

    /**
     * Moves indexnow by a relative offset, not to an absolute position, then plays. Landing
     * exactly on songarr.size() shows a toast instead.
     */
    public void playatindex(int index) {
        indexnow += index;
        if (indexnow == songarr.size()) {
            Toast.makeText(this, "已经没有了呢~", Toast.LENGTH_LONG).show();
        } else {
            playthis();
            animation.startNow();
        }
    }

    public void initsound() {
        // On API 21 and later, SoundPool is built with up to 4 streams on the music stream; older
        // versions use the legacy constructor with 2 streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(4);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            sp = builder.build();
        } else {
            sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
        map = new HashMap<>();
        // SoundPool.load is asynchronous, so a clip played before it finishes loading can be
        // silent.
        map.put(1, sp.load(this, R.raw.hit, 1));
        map.put(2, sp.load(this, R.raw.pass, 1));
    }

    /**
     * Builds the grid and empty answer slots for the song at indexnow. For later songs reset must
     * run first, because buttons are appended to answerll and answerbtnarr.
     */
    public void initwords() {
        System.out.println("initwords indexnow===" + indexnow);

        wordchararr.clear();
        answerchararr.clear();
        wordvisiblearr.clear();

        String answer = songarr.get(indexnow).getFrom();

        // Every answer character goes in, repeats included, so each slot has a grid character that
        // can fill it.
        for (int i = 0; i < answer.length(); i++) {
            wordchararr.add(answer.charAt(i));
            wordvisiblearr.add(true);
        }

        // 用其他歌曲的字补足到24个候选字
        ArrayList<Song> clonearr = (ArrayList<Song>) songarr.clone();

        // remove(int) drops the current song by position, so its title is not used as filler; the
        // clone exists only to be reordered.
        clonearr.remove(indexnow);
        Collections.shuffle(clonearr);

        for (int i = 0; i < clonearr.size(); i++) {
            String from = clonearr.get(i).getFrom();

            for (int j = 0; j < from.length(); j++) {
                // Filler characters are added only if not already in the grid. A 4-character title
                // gets up to 20 distinct fillers, or fewer if all titles together lack enough
                // distinct characters.
                if (!wordchararr.contains(from.charAt(j))) {
                    wordchararr.add(from.charAt(j));
                    wordvisiblearr.add(true);
                    // This break only leaves the current title; the check below stops the outer
                    // loop.
                    if (wordchararr.size() >= 24)
                        break;
                }
            }
            if (wordchararr.size() >= 24)
                break;
        }

        // Only the characters are shuffled, but every flag is true at this point, so the two lists
        // still line up.
        Collections.shuffle(wordchararr);

        // The adapter is created once with these list objects; later songs refill the same lists
        // and only notify it.
        if (wordAdapter == null) {
            wordAdapter = new WordAdapter(GuessJSActivity.this, wordchararr,
                    wordvisiblearr);
            wordgv.setAdapter(wordAdapter);
        } else
            wordAdapter.notifyDataSetChanged();

        answerlength = answer.length();

        for (int i = 0; i < answerlength; i++) {
            Button btn = new Button(GuessJSActivity.this);
            final int finalI = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty slot ignores taps. A filled slot was filled this round by the grid
                    // listener, which stored its key in answer_word_map, so the lookup finds the
                    // grid position to restore.
                    if (!answerbtnarr.get(finalI).getText().equals("")) {
                        answerbtnarr.get(finalI).setText("");

                        int wordindex = answer_word_map.get(finalI);

                        System.out.println("wordindex==finalI=jjy===" + finalI);
                        System.out.println("wordindex==wordindex=jjy===" + wordindex);
                        wordvisiblearr.set(wordindex, true);
                        wordAdapter.notifyDataSetChanged();
                        if (answercount > 0) {
                            answercount--;
                            System.out.println("answercount===" + answercount);
                        }
                    }
                }
            });
            answerbtnarr.add(btn);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            System.out.println("heigth : " + dm.heightPixels);
            System.out.println("width : " + dm.widthPixels);

            // Slots are square at one ninth of the screen width. On a 1080-pixel-wide screen each
            // is 120 by 120 pixels, with text size 20 sp (1080 / 53, truncated).
            params.height = (dm.widthPixels) / 9;
            params.width = (dm.widthPixels) / 9;

            btn.setTextSize(dm.widthPixels / 53);
            btn.getPaint().setFakeBoldText(true);

            btn.setBackgroundResource(R.drawable.answershape);
            answerll.addView(btn, params);
        }
        System.out.println("indexnow==" + indexnow);
    }

    /**
     * Stops playback and the disk animation, then shows a dialog.
     */
    public void showdialog() {
        mp.stop();
        animation.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("(・ˍ・*)时间到辣~!");
        builder.setMessage("233333333333");
        builder.create().show();
    }

    /**
     * Clears the slots and counters before the next song. answer_word_map keeps its old entries,
     * and new placements overwrite them.
     */
    public void reset() {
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
        // Leaving the screen ends the round: a cancelled Timer cannot be scheduled again, so the
        // activity finishes instead of resuming.
        super.onPause();
        timertask.cancel();
        timer.cancel();
        mp.stop();
        mp.reset();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and sound pool; neither can be used after this.
        super.onDestroy();
        mp.release();
        sp.release();
    }

    /**
     * Floats a bonus label sideways while fading it out over 1.5 seconds; flag 0 moves it left,
     * and any other value moves it right.
     */
    public void playanim(View v, int flag) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("heigth : " + dm.heightPixels);
        System.out.println("width : " + dm.widthPixels);

        int move;

        // Passing true makes the set's accelerate interpolator apply to both the move and the
        // fade.
        AnimationSet anim = new AnimationSet(true);

        AlphaAnimation aa = new AlphaAnimation(1, 0);

        if (flag == 0) {
            // Half the screen width minus 25 pixels, so on a 1080-pixel screen the label moves 515
            // pixels.
            move = -dm.widthPixels / 2 + 25;
        } else {
            move = dm.widthPixels / 2 - 25;
        }

        TranslateAnimation ta = new TranslateAnimation(0, move, 0, 0);

        anim.addAnimation(ta);
        anim.addAnimation(aa);
        anim.setDuration(1500);

        anim.setInterpolator(new AccelerateInterpolator());

        // fillAfter keeps the faded end state, so the label stays invisible until its next
        // animation.
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When XZBManager.inspect() is true, the back key-down is consumed so the key-up handler
        // below decides the outcome.
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns XZBManager.onBackPress() as the handled flag in place of the default back
        // behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && XZBManager.inspect()) {
            return XZBManager.onBackPress();
        }
        return super.onKeyUp(keyCode, event);
    }
}
