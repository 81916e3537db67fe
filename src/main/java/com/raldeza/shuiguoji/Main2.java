/*
 * Runs a betting game screen whose balance (zongfen) pays one point per press into eight bets
 * (yafen1 to yafen8); the go button starts the spin drawn by MainView, and winnings sit in defen.
 * The player can double defen with a big or small guess against a random 1 to 20, or move points
 * one at a time between defen and zongfen with the left and right buttons. Long presses start
 * worker threads that repeat these moves and post Messages to the main-thread handler, which
 * redraws the labels. The balance is saved through MainDao on pause and destroy and reloaded on
 * resume, and the options menu uploads scores and shows leaderboard ranks.
 */
package com.raldeza.shuiguoji;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.admogo.AdMogoLayout;
import com.raldeza.onepiece.dao.MainDao;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class Main2 extends Activity implements View.OnClickListener,View.OnTouchListener,View.OnLongClickListener {
	
	/**
	 * The eight bet buttons; a click adds one point to the matching yafen field and a long press
	 * starts a YafenThread for it.
	 */
	public ImageButton ImageButton1;
	public ImageButton ImageButton2;
	public ImageButton ImageButton3;
	public ImageButton ImageButton4;
	public ImageButton ImageButton5;
	public ImageButton ImageButton6;
	public ImageButton ImageButton7;
	public ImageButton ImageButton8;
	/**
	 * The big and small guess buttons in the centre panel, which act only while defen is above
	 * zero.
	 */
	public ImageButton daButton;
	public ImageButton xiaoButton;
	/**
	 * The left and right buttons move one point per click between zongfen and defen, and a long
	 * press repeats the move in a ZhuanfenThread.
	 */
	public ImageButton zuoButton;
	public ImageButton youButton;
	/**
	 * Starts a spin; its view id is ImageButton10, which onClick tests for.
	 */
	public Button go;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private TextView textView5;
	private TextView textView6;
	private TextView textView7;
	private TextView textView8;
	/**
	 * Balance label, written directly by click code and also refreshed by the handler at the start
	 * of every message.
	 */
	public TextView zongfenTextView;
	private LayoutInflater inflater;
	private MainView mainView;
	private RelativeLayout convertView;//放置按钮的子窗体
	private RelativeLayout zhongjianView;//中间分数布局
	private RelativeLayout relativeLayout;
	private LinearLayout bg;
	private FrameLayout frameLayout;
	public TextView defenTextView;
	public TextView daxiaoTextView;
	/**
	 * Base size unit set in onCreate to one seventh of the screen width; most button, margin and
	 * text sizes are derived from it.
	 */
	private int len;
	/**
	 * While true, every betting, guessing and point-moving path is blocked; the go click sets it
	 * just before mainView.zhuan().
	 */
	public boolean runFlag;//是否正在转
	/**
	 * When true, the next touch on a view other than left or right posts message 13 and clears
	 * this flag.
	 */
	public boolean clearflag;
	/**
	 * Player balance, changed on the UI thread and also by the long-press worker threads.
	 */
	public long zongfen = 0;//总分
	/**
	 * Winnings not yet banked; most clicks and long presses outside the centre buttons add it to
	 * zongfen and zero it.
	 */
	public long defen = 0;//得分
	/**
	 * Set true by showShangFen and false by displayShangFen.
	 */
	private boolean shangfenflag;//分数不够，是否需要上分
	/**
	 * Raised while a big or small guess is resolved and lowered at the end of the same click.
	 */
	private boolean daxiaoFlag;//防止多次点大小
	private Handler handler;
	/**
	 * Static, so any class can read the size measured by the last onCreate.
	 */
	public static int mScreenWidth;//屏幕宽
	public static int mScreenHeight;//屏幕高
	/**
	 * How many more points the left button may still move from balance to winnings; each left move
	 * lowers it, a right move raises it up to yuanshizhuanfen, and a lost guess or a new spin sets
	 * it to 0.
	 */
	public long zhuanfen = 0;
	/**
	 * Ceiling that right moves restore zhuanfen to.
	 */
	public long yuanshizhuanfen = 0;
	private MainDao mainDao;
	/**
	 * Account whose balance MainDao stores; read from the "userid" intent extra, with 1 as the
	 * default.
	 */
	private int userid;//用户ID
	private TextView defenT;
	private TextView zongfenT;
	/**
	 * Current bets; clicks and YafenThread both cap each at 99, and the go button sums them when
	 * restartflag is set.
	 */
	public int yafen1 = 0;
	public int yafen2 = 0;
	public int yafen3 = 0;
	public int yafen4 = 0;
	public int yafen5 = 0;
	public int yafen6 = 0;
	public int yafen7 = 0;
	public int yafen8 = 0;
	public int yafen9 = 0;
	public MediaPlayer mediaPlayer;
	private MyPhoneStateListener phoneListener;
	private TelephonyManager telephonyManager;
	private EditText edit;
	/**
	 * When true, the worker threads skip their sounds; click handlers play sounds whatever its
	 * value.
	 */
	public boolean isjingyin;
	/**
	 * Loop condition shared by YafenThread and ZhuanfenThread; each constructor sets it true,
	 * lifting the finger (ACTION_UP in onTouch) sets it false, and YafenThread clears it once the
	 * bet is capped.
	 */
	protected boolean kuaisuyafen;
	/**
	 * When true, message 13 zeroes all bets and the go button charges the summed bets again before
	 * spinning.
	 */
	public boolean restartflag;
	public Button shangfen;
	/**
	 * Set true when the manual top-up is chosen and reset to false in onResume.
	 */
	private boolean isshangfen;
	/**
	 * Achievement unlocked by the upload menu item when the uploaded total reaches 500.
	 */
	private final String AchievementID_1 = "1073550952";
	/**
	 * Created on the loader thread started in onCreate, so it stays null until that thread runs.
	 */
	public SoundPool soundPool;
	/**
	 * Maps keys 1 to 29 to the ids returned by SoundPool.load.
	 */
	private HashMap<Integer, Integer> soundPoolMap;
	/**
	 * Passes id straight to SoundPool.play with volume 6 on both channels, priority 1, no loop and
	 * normal rate; callers pass numbers such as 18 to 25 for the bet buttons, and soundPool must
	 * already exist.
	 */
	public void playYinXiao(int id){
		soundPool.play(id, 6, 6, 1, 0, 1);
	}
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //去掉标题栏  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     //设置全屏 
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.main);
        // Makes the volume keys adjust the music stream that SoundPool and MediaPlayer play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);//设置音量与铃声无关
        daxiaoFlag = false;
        this.userid = getIntent().getIntExtra("userid", 1);
        // The DAO is initialised here because setFenShuFromDB at the end of onCreate reads the
        // saved balance through it.
        mainDao = new MainDao(this);
        mainDao.init();
        phoneListener= new MyPhoneStateListener();
    	telephonyManager=(TelephonyManager)getSystemService(Service.TELEPHONY_SERVICE); 
		// Registers for call-state changes so a ringing call can silence the game's audio.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE); 
		// Screen width and height measured here drive every size computed below.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;  //屏幕宽 
		mScreenHeight = dm.heightPixels; //高
		Log.i("www", mScreenWidth + "@" + mScreenHeight);
		mediaPlayer = new MediaPlayer();
		isjingyin = false;
		inflater = LayoutInflater.from(this);
		// Loads the 29 sound effects off the UI thread; until this thread has assigned soundPool,
		// it is still null.
		new Thread(){
			@Override
			public void run() {
				// Allows up to 100 effects to play at once on the music stream.
				soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		        soundPoolMap = new HashMap<Integer, Integer>();
		        soundPoolMap.put(1, soundPool.load(Main2.this,R.raw.wei1, 1));
		        soundPoolMap.put(2, soundPool.load(Main2.this,R.raw.wei2, 2));
		        soundPoolMap.put(3, soundPool.load(Main2.this,R.raw.wei3, 3));
		        soundPoolMap.put(4, soundPool.load(Main2.this,R.raw.wei4, 4));
		        soundPoolMap.put(5, soundPool.load(Main2.this,R.raw.wei5, 5));
		        soundPoolMap.put(6, soundPool.load(Main2.this,R.raw.zha, 6));
		        soundPoolMap.put(7, soundPool.load(Main2.this,R.raw.chidiao, 7));
		        soundPoolMap.put(8, soundPool.load(Main2.this,R.raw.daxiaozhongjiang, 8));
		        soundPoolMap.put(9, soundPool.load(Main2.this,R.raw.diudiu, 9));
		        soundPoolMap.put(10, soundPool.load(Main2.this,R.raw.toudan1, 10));
		        soundPoolMap.put(11, soundPool.load(Main2.this,R.raw.toudan2, 11));
		        soundPoolMap.put(12, soundPool.load(Main2.this,R.raw.toudan3, 12));
		        soundPoolMap.put(13, soundPool.load(Main2.this,R.raw.toudan4, 13));
		        soundPoolMap.put(14, soundPool.load(Main2.this,R.raw.toudan5, 14));
		        soundPoolMap.put(15, soundPool.load(Main2.this,R.raw.toudan6, 15));
		        soundPoolMap.put(16, soundPool.load(Main2.this,R.raw.dd, 16));
		        soundPoolMap.put(17, soundPool.load(Main2.this,R.raw.zhadengxuandeng, 17));
		        soundPoolMap.put(18, soundPool.load(Main2.this,R.raw.anjian1, 18));
		        soundPoolMap.put(19, soundPool.load(Main2.this,R.raw.anjian2, 19));
		        soundPoolMap.put(20, soundPool.load(Main2.this,R.raw.anjian3, 20));
		        soundPoolMap.put(21, soundPool.load(Main2.this,R.raw.anjian4, 21));
		        soundPoolMap.put(22, soundPool.load(Main2.this,R.raw.anjian5, 22));
		        soundPoolMap.put(23, soundPool.load(Main2.this,R.raw.anjian6, 23));
		        soundPoolMap.put(24, soundPool.load(Main2.this,R.raw.anjian7, 24));
		        soundPoolMap.put(25, soundPool.load(Main2.this,R.raw.anjian8, 25));
		        soundPoolMap.put(26, soundPool.load(Main2.this,R.raw.anjian9, 26));
		        soundPoolMap.put(27, soundPool.load(Main2.this,R.raw.danzhadeng2, 27));
		        soundPoolMap.put(28, soundPool.load(Main2.this,R.raw.danzhadeng3, 28));
		        soundPoolMap.put(29, soundPool.load(Main2.this,R.raw.kaihuoche, 1));
			}
		}.start();
		// Typeface loaded from the app assets and applied to the score and bet labels.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/shuzi.TTF");
        // Built inside onCreate, so messages are handled on the main thread; this is how the
        // worker threads get their changes onto the screen.
        handler = new Handler(){
        	@Override
        	public void handleMessage(android.os.Message msg) {
        		zongfenTextView.setText(String.valueOf(zongfen));
				// Cases 1 to 8 carry a bet value under the "yafen" key from YafenThread, with what
				// set to the bet's index.
				switch (msg.what) {
				case 1:
					yafen1 = msg.getData().getInt("yafen");
					textView1.setText(String.valueOf(yafen1));
					break;
				case 2:
					yafen2 = msg.getData().getInt("yafen");
					textView2.setText(String.valueOf(yafen2));
					break;
				case 3:
					yafen3 = msg.getData().getInt("yafen");
					textView3.setText(String.valueOf(yafen3));
					break;
				case 4:
					yafen4 = msg.getData().getInt("yafen");
					textView4.setText(String.valueOf(yafen4));
					break;
				case 5:
					yafen5 = msg.getData().getInt("yafen");
					textView5.setText(String.valueOf(yafen5));
					break;
				case 6:
					yafen6 = msg.getData().getInt("yafen");
					textView6.setText(String.valueOf(yafen6));
					break;
				case 7:
					yafen7 = msg.getData().getInt("yafen");
					textView7.setText(String.valueOf(yafen7));
					break;
				case 8:
					yafen8 = msg.getData().getInt("yafen");
					textView8.setText(String.valueOf(yafen8));
					break;
				case 10:
					// Message 10 comes from ZhuanfenThread after each one-point move.
					setFenTextView(defenTextView,defen);
					setFenTextView(zongfenTextView,zongfen);
					break;
				// Zeroes all bets only in restart mode and then leaves that mode; otherwise the
				// message only refreshes the balance text.
				case 13:
					if(restartflag){
						textView1.setText("0");
						textView2.setText("0");
						textView3.setText("0");
						textView4.setText("0");
						textView5.setText("0");
						textView6.setText("0");
						textView7.setText("0");
						textView8.setText("0");
						yafen1 = 0;
				        yafen2 = 0;
				        yafen3 = 0;
				        yafen4 = 0;
				        yafen5 = 0;
				        yafen6 = 0;
				        yafen7 = 0;
				        yafen8 = 0;
				        yafen9 = 0;
				        restartflag = false;
					}
				default:
					break;
				}
        	};
        };
        frameLayout = (FrameLayout)findViewById(R.id.FrameLayout01);
        // The bet panel is inflated from the anniu layout and the score panel from the zhongjian
        // layout; both are added to the screen further down.
        convertView = (RelativeLayout)inflater.inflate(R.layout.anniu, null);//按钮布局
        zhongjianView = (RelativeLayout)inflater.inflate(R.layout.zhongjian, null);//中间分数布局
        ImageButton1 = (ImageButton)convertView.findViewById(R.id.ImageButton01);
        ImageButton2 = (ImageButton)convertView.findViewById(R.id.ImageButton02);
        ImageButton3 = (ImageButton)convertView.findViewById(R.id.ImageButton03);
        ImageButton4 = (ImageButton)convertView.findViewById(R.id.ImageButton04);
        ImageButton5 = (ImageButton)convertView.findViewById(R.id.ImageButton05);
        ImageButton6 = (ImageButton)convertView.findViewById(R.id.ImageButton06);
        ImageButton7 = (ImageButton)convertView.findViewById(R.id.ImageButton07);
        ImageButton8 = (ImageButton)convertView.findViewById(R.id.ImageButton08);
        textView1 = (TextView)convertView.findViewById(R.id.textview01);
        textView2 = (TextView)convertView.findViewById(R.id.textview02);
        textView3 = (TextView)convertView.findViewById(R.id.textview03);
        textView4 = (TextView)convertView.findViewById(R.id.textview04);
        textView5 = (TextView)convertView.findViewById(R.id.textview05);
        textView6 = (TextView)convertView.findViewById(R.id.textview06);
        textView7 = (TextView)convertView.findViewById(R.id.textview07);
        textView8 = (TextView)convertView.findViewById(R.id.textview08);
        go = (Button)convertView.findViewById(R.id.ImageButton10);
        shangfen = (Button)convertView.findViewById(R.id.ImageButton11);
        ImageButton1.setOnClickListener(this);
        ImageButton2.setOnClickListener(this);
        ImageButton3.setOnClickListener(this);
        ImageButton4.setOnClickListener(this);
        ImageButton5.setOnClickListener(this);
        ImageButton6.setOnClickListener(this);
        ImageButton7.setOnClickListener(this);
        ImageButton8.setOnClickListener(this);
        go.setOnClickListener(this);
        // Example: a 480-pixel-wide screen gives len = 68, so the score labels are 170 wide and 45
        // high, with 27 as their text size.
        len = mScreenWidth/7;//按钮可用宽度
        zongfenTextView = (TextView)zhongjianView.findViewById(R.id.TextView03);//总数
        defenTextView = (TextView)zhongjianView.findViewById(R.id.TextView02);//得分
        defenT = (TextView)zhongjianView.findViewById(R.id.TextView04);
        daxiaoTextView = (TextView)zhongjianView.findViewById(R.id.TextView01);//大小
        zongfenT = (TextView)zhongjianView.findViewById(R.id.TextView05);
        // TextView.setTextSize(float) uses scaled pixels, so len/5 (13 for len 68) is a font size,
        // not a pixel count.
        defenT.setTextSize(len/5);
        zongfenT.setTextSize(len/5);
        zongfenTextView.setTypeface(typeface);
        defenTextView.setTypeface(typeface);
        daxiaoTextView.setTypeface(typeface);
        zongfenTextView.getLayoutParams().width = (int)(len*2.5F);
        defenTextView.getLayoutParams().width = (int)(len*2.5F);
        zongfenTextView.getLayoutParams().height = len*2/3;
        defenTextView.getLayoutParams().height = len*2/3;
        daxiaoTextView.getLayoutParams().height = len*2/3;
        daxiaoTextView.getLayoutParams().width = len;
        daxiaoTextView.setTextSize(len*4/10);
        zongfenTextView.setTextSize(len*4/10);
        defenTextView.setTextSize(len*4/10);
        zuoButton = (ImageButton)zhongjianView.findViewById(R.id.zuobutton);
        youButton = (ImageButton)zhongjianView.findViewById(R.id.youbutton);
        daButton = (ImageButton)zhongjianView.findViewById(R.id.dabutton);
        xiaoButton = (ImageButton)zhongjianView.findViewById(R.id.xiaobutton);
        ((RelativeLayout.LayoutParams) zuoButton.getLayoutParams()).leftMargin = len;
        ((RelativeLayout.LayoutParams) youButton.getLayoutParams()).rightMargin = len;
        zuoButton.getLayoutParams().width = len;
        youButton.getLayoutParams().width = len;
        zuoButton.getLayoutParams().height = len;
        youButton.getLayoutParams().height = len;
        ((RelativeLayout.LayoutParams) daButton.getLayoutParams()).bottomMargin = len;
        ((RelativeLayout.LayoutParams) xiaoButton.getLayoutParams()).bottomMargin = len;
        ((RelativeLayout.LayoutParams) daButton.getLayoutParams()).leftMargin = len;
        ((RelativeLayout.LayoutParams) xiaoButton.getLayoutParams()).rightMargin = len;
        daButton.getLayoutParams().width = len;
        xiaoButton.getLayoutParams().width = len;
        daButton.getLayoutParams().height = (int) (len*1.5F);
        xiaoButton.getLayoutParams().height = (int) (len*1.5F);
        ImageButton1.setOnLongClickListener(this);
        ImageButton2.setOnLongClickListener(this);
        ImageButton3.setOnLongClickListener(this);
        ImageButton4.setOnLongClickListener(this);
        ImageButton5.setOnLongClickListener(this);
        ImageButton6.setOnLongClickListener(this);
        ImageButton7.setOnLongClickListener(this);
        ImageButton8.setOnLongClickListener(this);
        zuoButton.setOnLongClickListener(this);
        youButton.setOnLongClickListener(this);
        daButton.setOnClickListener(this);
        xiaoButton.setOnClickListener(this);
        zuoButton.setOnClickListener(this);
        youButton.setOnClickListener(this);
        ImageButton1.setOnTouchListener(this);
        ImageButton2.setOnTouchListener(this);
        ImageButton3.setOnTouchListener(this);
        ImageButton4.setOnTouchListener(this);
        ImageButton5.setOnTouchListener(this);
        ImageButton6.setOnTouchListener(this);
        ImageButton7.setOnTouchListener(this);
        ImageButton8.setOnTouchListener(this);
        zuoButton.setOnTouchListener(this);
        youButton.setOnTouchListener(this);
        // Gives each bet button half of the panel height left over after two len rows; example
        // 800x480 with len 68: (800 - 480 - 136) / 2 = 92.
        int h = (mScreenHeight - mScreenWidth - (len*2))/2;
        ImageButton1.getLayoutParams().height = h;
        ImageButton2.getLayoutParams().height = h;
        ImageButton3.getLayoutParams().height = h;
        ImageButton4.getLayoutParams().height = h;
        ImageButton5.getLayoutParams().height = h;
        ImageButton6.getLayoutParams().height = h;
        ImageButton7.getLayoutParams().height = h;
        ImageButton8.getLayoutParams().height = h;
        int fenshutexth = len/2;
        textView1.getLayoutParams().height = fenshutexth;
        textView2.getLayoutParams().height = fenshutexth;
        textView3.getLayoutParams().height = fenshutexth;
        textView4.getLayoutParams().height = fenshutexth;
        textView5.getLayoutParams().height = fenshutexth;
        textView6.getLayoutParams().height = fenshutexth;
        textView7.getLayoutParams().height = fenshutexth;
        textView8.getLayoutParams().height = fenshutexth;
        // Integer division, so 481 / 4 gives 120.
        int w = mScreenWidth/4;
        textView1.getLayoutParams().width = w;
        textView2.getLayoutParams().width = w;
        textView3.getLayoutParams().width = w;
        textView4.getLayoutParams().width = w;
        textView5.getLayoutParams().width = w;
        textView6.getLayoutParams().width = w;
        textView7.getLayoutParams().width = w;
        textView8.getLayoutParams().width = w;
        // The go and top-up buttons each take half the screen width.
        go.getLayoutParams().width = mScreenWidth/2;
        shangfen.getLayoutParams().width = mScreenWidth/2;
        shangfen.setOnClickListener(this);
        ImageButton1.getLayoutParams().width = w;
        ImageButton2.getLayoutParams().width = w;
        ImageButton3.getLayoutParams().width = w;
        ImageButton4.getLayoutParams().width = w;
        ImageButton5.getLayoutParams().width = w;
        ImageButton6.getLayoutParams().width = w;
        ImageButton7.getLayoutParams().width = w;
        ImageButton8.getLayoutParams().width = w;
        textView1.setTypeface(typeface);
        textView2.setTypeface(typeface);
        textView3.setTypeface(typeface);
        textView4.setTypeface(typeface);
        textView5.setTypeface(typeface);
        textView6.setTypeface(typeface);
        textView7.setTypeface(typeface);
        textView8.setTypeface(typeface);
        int lsize = len/3;
        textView1.setTextSize(lsize);
        textView2.setTextSize(lsize);
        textView3.setTextSize(lsize);
        textView4.setTextSize(lsize);
        textView5.setTextSize(lsize);
        textView6.setTextSize(lsize);
        textView7.setTextSize(lsize);
        textView8.setTextSize(lsize);
        relativeLayout = (RelativeLayout)findViewById(R.id.RelativeLayout01);
        bg = (LinearLayout)findViewById(R.id.LinearLayout01);
        // The spinning view is a square as wide as the screen, pinned to the top, and the bet
        // panel below fills the rest of the height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mScreenWidth,mScreenWidth);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mainView = new MainView(this,this);//转动画面
        mainView.setId(9);    
        relativeLayout.addView(mainView,layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, mScreenHeight - mScreenWidth);
        bg.addView(convertView,layoutParams2);//添加按钮
        // The score panel is a square inset by len on each side and centred over the spinning
        // view; example 480 - 136 = 344 pixels.
        FrameLayout.LayoutParams fLayoutParams = new FrameLayout.LayoutParams(mScreenWidth - (len*2), mScreenWidth - (len*2));
        fLayoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(zhongjianView, fLayoutParams);//添加中间分数框
        zongfenTextView.setText(String.valueOf(zongfen));
        // zongfen still holds its initial 0 at this point, because the stored balance is loaded
        // only by setFenShuFromDB below.
        if(zongfen == 0){
        	showShangFen();
        }
        // The ad strip sits at the bottom of the score panel with a height of one len.
        AdMogoLayout adView = new AdMogoLayout(Main2.this, "YOUR_ADMOGO_APP_KEY");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);   //贴于下部
        params.height=len;
        zhongjianView.addView(adView,params);
        // Replaces the balance with the stored value and zeroes defen.
        setFenShuFromDB();
        Toast toast = Toast.makeText(this, "按菜单键可以进行分数上传等操作", Toast.LENGTH_LONG);
        toast.show();
    } 	
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// The back key is consumed and opens the exit dialog (id 1) instead of closing the
		// activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		    showDialog(1);
		    ret = true;
		} else {
		    ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Frees any earlier player before making a new one for the raw resource named "sound" plus
	 * musicid; prepare() runs synchronously and throws IOException if the source cannot be read.
	 */
	public void beginPlayMedia(int musicid) throws IllegalArgumentException,SecurityException, IllegalStateException, IOException {
        if (mediaPlayer != null) {
        	mediaPlayer.release();
        	mediaPlayer = null;
        }
        
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(Main2.this, Uri.parse("android.resource://com.raldeza.shuiguoji/raw/sound" + musicid));
        mediaPlayer.prepare();
        mediaPlayer.start();
    }
    /**
     * Only queues message 13; what it does depends on restartflag when the handler runs.
     */
    private void clear(){
    	handler.sendEmptyMessage(13);
    }
	@Override
	public void onClick(View v) {
		System.out.println(runFlag);
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		}
		if(v.getId() == R.id.ImageButton11){
			// Top-up is offered only when both balance and winnings are zero; this test runs
			// before the banking step below, so pending winnings also lead to the refusal dialog.
			if(defen == 0 && zongfen == 0){
				showDialog(8);
			}else{
				showDialog(9);
			}
		}
		// Banks winnings on any click except the four centre buttons, which need defen to stay
		// separate.
		if(defen > 0 && v.getId() != R.id.dabutton && v.getId() != R.id.xiaobutton && v.getId() != R.id.zuobutton && v.getId() != R.id.youbutton){//如果有得分，自动加到总数里
			zongfen = zongfen + defen;
			defen = 0;
			zongfenTextView.setText(String.valueOf(zongfen));
			defenTextView.setText("0");
			
		}
		// Betting needs at least one point of balance and no spin in progress.
		if(zongfen >=1 && !runFlag){
			switch (v.getId()) {
			//押注（押注不能超过99分），然后分数显示改变
			case R.id.ImageButton01:
				// Each click moves one point from balance into this bet up to the cap of 99; at 99
				// the click only redraws the label.
				if(yafen1 < 99){
					clear();
					yafen1++;
					zongfen = zongfen - 1;
					playYinXiao(18);
					zongfenTextView.setText(String.valueOf(zongfen));
				}
				textView1.setText(String.valueOf(yafen1));
				break;
			case R.id.ImageButton02:
				if(yafen2 < 99){
					clear();
					yafen2++;
					zongfen = zongfen - 1;
					playYinXiao(19);
					zongfenTextView.setText(String.valueOf(zongfen));
				}
				textView2.setText(String.valueOf(yafen2));
				break;
			case R.id.ImageButton03:
				if(yafen3 < 99){
					clear();
					yafen3++;
					zongfen = zongfen - 1;
					playYinXiao(20);
					zongfenTextView.setText(String.valueOf(zongfen));
				}
				textView3.setText(String.valueOf(yafen3));
				break;
			case R.id.ImageButton04:
				if(yafen4 < 99){
					clear();
					yafen4++;
					zongfen = zongfen - 1;
					playYinXiao(21);
					zongfenTextView.setText(String.valueOf(zongfen));
				}
				textView4.setText(String.valueOf(yafen4));
				break;
			case R.id.ImageButton05:
				if(yafen5 < 99){
					clear();
					yafen5++;
					zongfen = zongfen - 1;
					playYinXiao(22);
					zongfenTextView.setText(String.valueOf(zongfen));
				}
				textView5.setText(String.valueOf(yafen5));
				break;
			case R.id.ImageButton06:
				if(yafen6 < 99){
					clear();
					yafen6++;
					zongfen = zongfen - 1;
					playYinXiao(23);
					zongfenTextView.setText(String.valueOf(zongfen));
				}
				textView6.setText(String.valueOf(yafen6));
				break;
			case R.id.ImageButton07:
				if(yafen7 < 99){
					clear();
					yafen7++;
					zongfen = zongfen - 1;
					playYinXiao(24);
					zongfenTextView.setText(String.valueOf(zongfen));
				}
				textView7.setText(String.valueOf(yafen7));
				break;
			case R.id.ImageButton08:
				if(yafen8 < 99){
					clear();
					yafen8++;
					zongfen = zongfen - 1;
					playYinXiao(25);
					zongfenTextView.setText(String.valueOf(zongfen));
				}
				textView8.setText(String.valueOf(yafen8));
				break;
			default:
				break;
			}
		}
		// Example big guess: defen 5 and a roll of 14 (over 10) doubles it to 10; a roll of 7
		// loses it all and sets zhuanfen to 0.
		if (v.getId() == R.id.dabutton && !runFlag && !daxiaoFlag && defen > 0) {//如果点大
			daxiaoFlag = true;
			int daxiao = getDaXiao(true);
			Log.i("daxiao", "da" + daxiao);
			if (daxiao > 10) {
				defen = defen * 2;
				playYinXiao(8);
			} else {
				defen = 0;
				zhuanfen = 0;
				playYinXiao(7);
				// If the loss leaves nothing in balance either, the top-up prompt is raised.
				if(zongfen == 0){
					showShangFen();
				}
			}
			defenTextView.setText(String.valueOf(defen));
			daxiaoTextView.setText(String.valueOf(daxiao));
			daxiaoFlag = false;
		}
		if (v.getId() == R.id.xiaobutton && !runFlag && !daxiaoFlag && defen > 0) {//小
			daxiaoFlag = true;
			int daxiao = getDaXiao(false);
			Log.i("daxiao", "xiao" + daxiao);
			// Small wins on 1 to 10 and big wins on 11 to 20, so the two halves of the roll range
			// do not overlap.
			if (daxiao < 11) {
				defen = defen * 2;
				playYinXiao(8);
			} else {
				defen = 0;
				zhuanfen = 0;
				playYinXiao(7);
				if(zongfen == 0){
					showShangFen();
				}
			}
			defenTextView.setText(String.valueOf(defen));
			daxiaoTextView.setText(String.valueOf(daxiao));
			daxiaoFlag = false;
		}
		Log.i("daxiao", zhuanfen + "xiaoddddd11111111");
		// Moving a point onto winnings also needs zhuanfen left, so this move is limited by that
		// counter as well as by the balance.
		if (v.getId() == R.id.zuobutton  && zongfen > 0 && zhuanfen > 0 && !runFlag) {//点左，把总分加到得分上
			defen = defen + 1;
			zongfen = zongfen - 1;
			zhuanfen = zhuanfen - 1;
			playYinXiao(18);
			setFenTextView(zongfenTextView,zongfen);
			setFenTextView(defenTextView,defen);
		}
		if (v.getId() == R.id.youbutton && defen > 0 && !runFlag) {//点右
			defen = defen - 1;
			zongfen = zongfen + 1;
			// Puts back one unit of left-move allowance, never past yuanshizhuanfen.
			if(zhuanfen < yuanshizhuanfen){
				zhuanfen ++;
			}
			playYinXiao(19);
			setFenTextView(zongfenTextView,zongfen);
			setFenTextView(defenTextView,defen);
		}
		if (v.getId() == R.id.ImageButton10 ) {
			System.out.println(runFlag);
			// With all eight bets at zero the go button does nothing.
			if(yafen1==0 && yafen2==0 && yafen3==0 && yafen4==0 && yafen5==0 && yafen6==0 && yafen7==0 && yafen8==0){
				Log.i("###", "222211222");
			}else{
				if(!runFlag){
					zhuanfen = 0;
					// In restart mode the previous bets are charged again as a whole, and the spin
					// starts only when the balance covers the sum; in normal mode the bets were
					// already paid one click at a time.
					if(restartflag){
						int restartYafen = yafen1+yafen2+yafen3+yafen4+yafen5+yafen6+yafen7+yafen8+yafen9;
						if(restartYafen <= zongfen){
							zongfen = zongfen - restartYafen;
							zongfenTextView.setText(String.valueOf(zongfen));
							runFlag = true;
							clearflag = false;
							mainView.zhuan();	
						}
					}else{
						runFlag = true;
						mainView.zhuan();
					}
				}
			}
		}
	}
	/**
	 * Acts only once onCreate has assigned go; the handler answers every message by refreshing the
	 * balance text.
	 */
	public void showShangFen() {
		if(go != null){
			handler.sendEmptyMessage(11);
			shangfenflag = true;
		}
	}
	private void displayShangFen(){
		if(go != null){
			handler.sendEmptyMessage(12);
			shangfenflag = false;
		}
	}
	private void setFenTextView(TextView t,long f){
		t.setText(String.valueOf(f));
	}
	/**
	 * Returns a whole number from 1 to 20: Math.random() * 20 + 1 lies in [1, 21) and the cast
	 * truncates it.
	 */
	private int getDaXiao(boolean b){
		int x = (int)(Math.random() * 20 + 1);
		return x;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A pending clearflag is used up by the first touch anywhere except the left and right
		// buttons.
		if(clearflag && v.getId() != R.id.zuobutton && v.getId() != R.id.youbutton ){
			clear();
			clearflag = false;
		}
		// Lifting the finger stops any running long-press thread on its next loop check.
		if(event.getAction() == MotionEvent.ACTION_UP){
			kuaisuyafen = false;
		}
		// Returning false lets the click and long-click listeners still get the event.
		return false;
	}
	/**
	 * Raises one bet quickly while the finger is held, changing zongfen from this thread and
	 * sending each new bet value to the handler as a message whose what is the bet index.
	 */
	class YafenThread extends Thread {
		int whatid;
		int yafen;
		private Bundle b;
		public YafenThread(int yafen, int whatid) {
			this.whatid = whatid;
			this.yafen = yafen;
			b = new Bundle();
			kuaisuyafen = true;
		}
		public void run() {
			try {
				// Example: bet 85, balance 30 moves to 95 and 20 after one step; the next pass has
				// 95 > 89, so the else branch fills the last 4 points, leaving 99 and 16, and
				// stops.
				while(kuaisuyafen && !runFlag && zongfen >= 1){
					clear();
					// Steps of 10 every 500 ms while a full step still fits under 99 and the
					// balance can pay for it.
					if(yafen <= 89 && zongfen >= 10){
						yafen = yafen + 10;
						zongfen = zongfen - 10;
						if(!isjingyin){
							// whatid + 17 picks the same effect the single click uses for this
							// button, e.g. 1 gives 18.
							playYinXiao(whatid+17);
						}
						b.putInt("yafen", yafen);
						Message msg = new Message();
						msg.what = whatid;
						msg.setData(b);
						handler.sendMessage(msg);
						Log.i("@!@!@", yafen + "");
						try {
							sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						System.gc();
						continue;
					}else{
						// Final step: fill the bet to exactly 99 if the balance covers it,
						// otherwise put in all that remains (bet 92, balance 3 gives 95 and 0).
						if(zongfen >= 99-yafen){
							zongfen = zongfen - (99-yafen);
							yafen = 99;
						}else{
							yafen = (int) (yafen + zongfen);
							zongfen = 0;
						}
						b.putInt("yafen", yafen);
						Message msg = new Message();
						msg.what = whatid;
						msg.setData(b);
						handler.sendMessage(msg);
						kuaisuyafen = false;
						break;						
					}
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Repeats the left (direction 1) or right (any other value) point move every 35 ms while the
	 * finger is held, using the same limits as the single-click moves in onClick.
	 */
	class ZhuanfenThread extends Thread {
		int zuoyouflag;
		public ZhuanfenThread(int fangxiang) {
			this.zuoyouflag = fangxiang;
			kuaisuyafen = true;
		}
		public void run() {
			if(zuoyouflag == 1){
				while(kuaisuyafen && !runFlag && zongfen > 0 && zhuanfen > 0){
					defen = defen + 1;
					zongfen = zongfen - 1;
					zhuanfen = zhuanfen - 1;
					if(!isjingyin){
						playYinXiao(18);
					}
					handler.sendEmptyMessage(10);
					try {
						sleep(35);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}else{
				while(kuaisuyafen && !runFlag && defen > 0){
					defen = defen - 1;
					zongfen = zongfen + 1;
					if(zhuanfen < yuanshizhuanfen){
						zhuanfen ++;
					}
					if(!isjingyin){
						playYinXiao(19);
					}
					handler.sendEmptyMessage(10);
					try {
						sleep(35);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			System.gc();
		}
	}
	@Override
	public boolean onLongClick(View v) {
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		}
		// Banks winnings first, as onClick does, except on the left and right buttons that work on
		// defen.
		if(defen > 0 && v.getId() != R.id.zuobutton && v.getId() != R.id.youbutton){//如果有得分，自动加到总数里
			zongfen = zongfen + defen;
			defen = 0;
			zongfenTextView.setText(String.valueOf(zongfen));
			defenTextView.setText("0");
		}
		Log.i("ttt", "thread");
		switch (v.getId()) {
		case R.id.ImageButton01:
			new YafenThread(yafen1, 1).start();
			break;
		case R.id.ImageButton02:
			new YafenThread(yafen2, 2).start();
			break;
		case R.id.ImageButton03:
			new YafenThread(yafen3, 3).start();
			break;
		case R.id.ImageButton04:
			new YafenThread(yafen4, 4).start();
			break;
		case R.id.ImageButton05:
			new YafenThread(yafen5, 5).start();
			break;
		case R.id.ImageButton06:
			new YafenThread(yafen6, 6).start();
			break;
		case R.id.ImageButton07:
			new YafenThread(yafen7, 7).start();
			break;
		case R.id.ImageButton08:
			new YafenThread(yafen8, 8).start();
			break;
		case R.id.ImageButton09:
			Log.i("ttt", "thread111111111");
			new YafenThread(yafen9, 9).start();
			break;
		case R.id.zuobutton:
			Log.i("ttt", "thread111111111");
			new ZhuanfenThread(1).start();
			break;
		case R.id.youbutton:
			Log.i("ttt", "thread111111111");
			new ZhuanfenThread(0).start();
			break;
		default:
			break;
		}
		// The long click is not consumed, so the click listener still runs when the finger lifts,
		// adding one more single step to the move.
		return false;
	}
	
    @Override
    protected void onPause() {
    	// Saving here means the balance survives a switch to another activity such as the top-up
    	// screen.
    	saveFenShu();
    	super.onPause();
    }
    /**
     * Banks winnings into the balance and then stores the balance for userid.
     */
    public void saveFenShu(){
    	if(defen > 0){
    		zongfen = defen + zongfen;
    		defen = 0;
    	}
    	mainDao.saveFenShu(userid,zongfen);
    }
    @Override
    protected void onResume() {
		// Reloading takes the stored value over the in-memory one, so any change made by another
		// screen and saved through MainDao is picked up here.
		isshangfen = false;
    	setFenShuFromDB();
    	// A non-zero balance withdraws the top-up prompt through displayShangFen.
    	if(zongfen != 0){
    		displayShangFen();
    	}
    	super.onResume();
    }

	private void setFenShuFromDB() {
		// Overwrites zongfen and zeroes defen; the label checks allow a call before the views
		// exist.
		long f = mainDao.getFenShu(userid);
	    zongfen = f;
	    defen = 0;
	    if(zongfenTextView != null){
	    	zongfenTextView.setText(String.valueOf(zongfen));
	    }
	    if(defenTextView != null){
	    	defenTextView.setText("0");
	    }
	}
	
    @Override
    protected void onDestroy() {
    	// The player is stopped and released before the balance is saved and the process ends.
    	if(mediaPlayer != null){
	    	if(mediaPlayer.isPlaying()){ 
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
    	}
    	// The exit dialog calls onDestroy directly, so this save also runs when the player
    	// confirms leaving.
    	saveFenShu();
    	super.onDestroy();
    	finish();
		System.gc();
		// Ends the whole process after saving, so nothing of this activity stays running.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
    }
    
    /**
     * Silences the game when the phone starts ringing; other call states pass straight to the
     * superclass.
     */
    public class MyPhoneStateListener extends PhoneStateListener{
		Context context;
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch(state){
			case TelephonyManager.CALL_STATE_RINGING:
				if(mediaPlayer != null){
					mediaPlayer.stop();
				}
				// Pauses every playing effect, once the sounds have been loaded.
				if(soundPool != null){
					soundPool.autoPause();
				}
				break;
			default:
				break;
			}
		super.onCallStateChanged(state, incomingNumber);
		}
    }

    /**
     * Builds dialogs by id: 0 help, 1 exit confirmation, 8 top-up choice, 9 refusal when the
     * balance is not used up; ids without a case return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case 0:
        	dialog = new AlertDialog.Builder(this).setTitle(R.string.h).setMessage(R.string.help).setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
        	break;
        case 1:
        	// Confirming exit runs onDestroy, which saves and ends the process.
        	dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否退出游戏？").setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onDestroy();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
        	break;
        case 8:
        	final CharSequence[] items = {"一键上分（可上200分）","手动上分（可上500分）"};
        	System.out.println(items[0]);
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle("请选择上分方式");
        	builder.setItems(items, new DialogInterface.OnClickListener(){
        	    public void onClick(DialogInterface dialog, int item) {
        	       // The one-tap option sets the balance to 200 rather than adding to it; dialog 8
        	       // is shown only when balance and winnings are both zero.
        	       if(item == 0){
        	    	   zongfen = 200;
        	    	   zongfenTextView.setText(String.valueOf(zongfen));
        	       }else{
        	    	   // The manual option opens ShakeActivity; its result reaches this screen
        	    	   // only through the balance reloaded in onResume.
        	    	   isshangfen = true;
        	    	   startActivity(new Intent(Main2.this,ShakeActivity.class));
        	       }
        	    }
        	});
        	dialog = builder.create();
        	break;
        case 9:
        	dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您的分数还没有用完，不能上分。").setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
        	break;
        default:
        	break;
        }
        return dialog;
    }

    /**
     * Unlocks the achievement with no callback, so the result is not reported back here.
     */
    private void UnlockAchievement(String AchievementID) {
		// Simple Achievement Unlock
		Achievement ach = new Achievement(AchievementID); 
        ach.unlock(null); 
    }
    
    
    protected void show_rank(){
    	Toast.makeText(this, "正在获取排名信息，稍等！", Toast.LENGTH_LONG).show();
    	// method is fixed at 2, so the per-leaderboard lookup below is the path that runs.
    	int method = 2;
    	if(method == 1){
    		Dashboard.openLeaderboards();
    	}
    	else if(method == 2) {
	    	
	    	Leaderboard.ListCB cb = new Leaderboard.ListCB() {
	
				@Override
				public void onSuccess(List<Leaderboard> leaderboards) {
					if(leaderboards != null && leaderboards.size() != 0){
						// Each leaderboard fetches its own scores and shows its own toast, so
						// several boards give several toasts.
						for(int x = 0;x< leaderboards.size(); x++){
			    			final Leaderboard rank = leaderboards.get(x);
			    			rank.getScores(new Leaderboard.GetScoresCB() {
								
								@Override
								public void onSuccess(List<Score> scores) {
							    	String scoreinfo = "\""+ rank.name +"\"的排名信息:\n";
							    	Boolean is_showed = false;
									for (Score score : scores) {
										// Scanning stops at the first score ranked 10 or worse.
										if(score.rank >= 10)
											break;
										// The player is found by matching the score's user name to
										// the current user's name.
										if (score.user.name.equals(OpenFeint.getCurrentUser().name)){
											is_showed = true; 
											scoreinfo += ("用户" + score.user.name + "\n以" + (score.displayText.length() > 0 ? score.displayText : score.score) + "\n位居第" + score.rank);
										}
									}
									if(is_showed){
										Toast.makeText(Main2.this,scoreinfo , Toast.LENGTH_LONG).show();
									}else{
										Toast.makeText(Main2.this,scoreinfo + "你还不在排行榜上哦！", Toast.LENGTH_SHORT).show();
									}
								}
								
								@Override
								public void onFailure(String exceptionMessage) {
									Toast.makeText(Main2.this,"获取具体排名信息失败" + exceptionMessage, Toast.LENGTH_SHORT).show();
								}
							});
			    		}
					}else{
						Toast.makeText(Main2.this,"目前没有排名榜", Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				public void onFailure(String exceptionMessage) {
					Toast.makeText(Main2.this,"获取排名信息失败", Toast.LENGTH_SHORT).show();
				}
			};
			Leaderboard.list(cb);
    	}
    }
    /*
     * @param LeaderboardID string 上传的排行榜ID
     * @param nScore long 上传的分数
     * @param Desc string= 不需要的话就当它只是个占位符 分数一样，但是这里可以写点有意思的东西^_^ 
     * */
    private void submitScore(String LeaderboardID,long nScore,String Desc){
			//提交游戏得分
			Score score = new Score(nScore, Desc.length()>0?Desc:null);
			Leaderboard lb = new Leaderboard(LeaderboardID);
			score.submitTo(lb,null);
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 98:
        	showDialog(0);
            break;
        case 97:
        	Dashboard.open();
            break;
        case 96://上传分数
        	// The upload counts unbanked winnings together with the balance.
        	long shangchuan = zongfen + defen;
        	submitScore("916950152",shangchuan,String.valueOf(shangchuan) + "金币");
			if(shangchuan >= 500)
				UnlockAchievement(AchievementID_1);
            break;
        case 95:
        	show_rank();
        	break;
        case 99:
			// Saves the balance with winnings added, then zeroes every bet and the winnings
			// display and opens the exit dialog.
			saveUserFenshu();
        	textView1.setText("0");
			textView2.setText("0");
			textView3.setText("0");
			textView4.setText("0");
			textView5.setText("0");
			textView6.setText("0");
			textView7.setText("0");
			textView8.setText("0");
			yafen1 = 0;
	        yafen2 = 0;
	        yafen3 = 0;
	        yafen4 = 0;
	        yafen5 = 0;
	        yafen6 = 0;
	        yafen7 = 0;
	        yafen8 = 0;
	        yafen9 = 0;
	        defen = 0;
		    defenTextView.setText("0");
			showDialog(1);
        	break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds four items; the third argument orders them as dashboard (3), upload (4), help (5)
        // and rank (6).
        menu.add(0, 98, 5, R.string.h).setIcon(android.R.drawable.ic_menu_info_details);
    	menu.add(2,97,3,R.string.jiucheng).setIcon(R.drawable.the9);
        menu.add(2,96,4,R.string.shangchuang).setIcon(android.R.drawable.ic_menu_save);
        menu.add(2,95,6,R.string.paihang).setIcon(android.R.drawable.ic_menu_crop);
        return super.onCreateOptionsMenu(menu);    
    }
    /**
     * Reloads the stored balance, discarding winnings that have not been banked.
     */
    private void flashUser() {
		setFenShuFromDB();
	}
    
    /**
     * Adds winnings to the balance without zeroing defen; the menu reset path zeroes it right
     * after this call.
     */
    private void saveUserFenshu(){
		if(defen > 0){
			zongfen += defen;
		}
		zongfenTextView.setText(String.valueOf(zongfen));
		mainDao.saveFenShu(userid,zongfen);
	}
}
