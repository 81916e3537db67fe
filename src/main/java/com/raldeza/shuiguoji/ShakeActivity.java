/*
 * Turns phone shakes into points. onCreate loads the user's stored score from MainDao, and
 * onResume starts listening to the accelerometer with fresh x, y and z histories. onSensorChanged
 * then adds one point per qualifying reading, up to 500, while a short background thread plays a
 * coin sound. Reaching 500 stops listening and closes the screen, and onPause saves the score, so
 * each return resumes from the saved value.
 */
package com.raldeza.shuiguoji;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeza.onepiece.dao.MainDao;

import java.util.HashMap;

public class ShakeActivity extends Activity implements SensorEventListener{

	private SensorManager sensorManager;		//声明一个传感器管理器

	/**
	 * Counts the sound threads still running; a new sound only starts while it is 0.
	 */
	private int threadnum;
	private float fenShu;
	private int userid;
	private HashMap<Integer, Integer> soundPoolMap;
	private SoundPool soundPool;
	private MainDao mainDao;
	private ImageView imageView;
	private TextView scoreText;
	private boolean flag;
	/**
	 * Guards the finish step so that it runs only once.
	 */
	private boolean finishflag;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除title、状态条
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.shangfen);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		imageView = (ImageView) this.findViewById(R.id.ImageView01);
		scoreText = (TextView) this.findViewById(R.id.TextView02);
		mainDao = new MainDao(this);

		threadnum=0;
		// Falls back to user id 1 when the launching intent carries none.
		userid = this.getIntent().getIntExtra("userid",1);
		fenShu=mainDao.getFenShu(userid);
		finishflag=true;
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);

		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(1, soundPool.load(this, R.raw.jb, 1));

	}

	protected void onResume() {
		super.onResume();
		// 在onResume中注册加速度传感器的监听
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		// The histories are rebuilt on every resume, so the medians start over after each pause.
		x = new ValueHolder(ELEMENT_COUNT);
		y= new ValueHolder(ELEMENT_COUNT);
		z = new ValueHolder(ELEMENT_COUNT);
	}
	
	protected void onStop() {
		super.onStop();
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {// 不用关心传感器精度变化

	}
	
	private ValueHolder x;	//保存变量x的值
	private ValueHolder y;
	private ValueHolder z;
	private static final int ELEMENT_COUNT = 30;	//计算中位数时保存的样本个数
	public void onSensorChanged(SensorEvent event) {// 当传感器的数据改变时调用
		//x,y,z为重力加速度沿x/y/z轴的分量，单位：米每平方秒
		float x1 = event.values[0];
		float y1 = event.values[1];
		float z1 = event.values[2];
		
		x.add(x1);
        y.add(y1);
        z.add(z1);
		 
		// The median of recent readings serves as the baseline, so a steady pull such as gravity
		// cancels out and only the jolt remains.
		float xmed = x1 - x.getMedian();
		float ymed = y1 - y.getMedian();
		float zmed = z1 - z.getMedian();
		 
         // A reading counts as a shake when any single axis differs from its median by at least 7
         // m/s².
         if(  (Math.abs(xmed) >= 7.0f || Math.abs(ymed) >= 7.0f || Math.abs(zmed) >= 7.0f ) ){
			//播放音效
			if(threadnum==0&&fenShu<500){
				threadnum++;
				Thread thread=new Thread(){
					public void run(){
						soundPool.play(1, 6, 6, 1, 0, 1f);
						try {
							// Holding the thread for 100 ms keeps threadnum above 0, so sounds are
							// spaced at least that far apart.
							sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						threadnum--;
					}
				};
				thread.start();
			}
			Log.i("thread!!!!",threadnum+"");
			
			if(fenShu<500){
				fenShu += 1;
				scoreText.setText(String.valueOf((int)fenShu));
			}
			// Checked after the increment, so a score of 499 becomes 500 and ends the screen on
			// the same shake.
			if(fenShu==500&&finishflag==true){
				finishflag=false;
				sensorManager.unregisterListener(this);
				finish();
			}
			
			Log.i("ddd", ""+fenShu);
		}
	}
	
	protected void onPause() {
		// Runs on every pause, including the one that follows finish() at 500, so the final score
		// is stored too.
		mainDao.saveFenShu(userid, (long) fenShu);
		sensorManager.unregisterListener(this);
		super.onPause();	
	}
	
	protected void onDestroy() {
		sensorManager.unregisterListener(this);
		soundPool.release();
		System.gc();
		super.onDestroy();
	}
}
