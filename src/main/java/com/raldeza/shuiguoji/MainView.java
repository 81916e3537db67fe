/*
 * Draws a ring of 24 picture cells around the edge of a square board on a SurfaceView and runs a
 * light around it until it stops on a cell chosen in advance, then credits the owning Main2's
 * score. surfaceCreated must run first, because drawInit fills cellList with the cell positions
 * that every later frame reads. zhuan, huochezhuan and the bonus rounds each run on their own
 * threads and paint through huaGuanBiao, sharing checkid, zID, huochelen, zhadengList and the play
 * and blink flags. A stop drawn by getZID is paid by countDeFen; cells 10 and 22 pay nothing and
 * pass to suijing, which ends the round or starts chained zhadeng rounds or a train spin, both
 * paid through countZhaDeng. Score text and round-end flags go back to Main2 through the handler.
 */
package com.raldeza.shuiguoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Implements SurfaceHolder.Callback on itself so the constructor can register for the surface
 * lifecycle; only surfaceCreated does any work.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Owning Main2; the scores (defen, zongfen, yafen1 to yafen8, zhuanfen, yuanshizhuanfen), the
	 * round flags, the score view and the sound and media calls are all reached through it.
	 */
	private Main2 main;
	/**
	 * Highlight overlays, cropped to a square of their source width and scaled to one cell in the
	 * constructor; bitmap marks lit cells, and bitmap2 marks train cells in statuses 11 to 16.
	 */
	private Bitmap bitmap, bitmap2;
	/**
	 * checkid is the 1-based cell under the light, kept in 1..24 by makeCheckID and statuses 9 and
	 * 10; zhongjiangid is the forward distance from checkid to the stop cell of the current spin.
	 */
	private int checkid, zhongjiangid;
	/**
	 * zID holds the stop cell drawn by getZID for the latest spin, read by countDeFen and
	 * counthuocheDeFen once the spin ends; huochelen is the train length used by statuses 11 to 17
	 * and by counthuocheDeFen.
	 */
	protected int zID, huochelen;
	/**
	 * len is one cell's side in pixels; sx is the scale from the raw overlay width to len, and the
	 * board images are scaled by the same factor.
	 */
	private float len, sx;
	/**
	 * Cell positions in ring order, so index n-1 holds cell n; filled by drawInit and read by
	 * every overlay draw.
	 */
	private LinkedList<Cell> cellList;
	private Matrix matrix2;
	/**
	 * The 24 board images, in the same ring order as cellList.
	 */
	private LinkedList<Bitmap> bitmapList;
	/**
	 * playFlag keeps playZhuanYinxiao looping and shanFlag keeps drawShan blinking; each is set by
	 * one thread and polled by another.
	 */
	protected boolean playFlag,shanFlag;
	private Bitmap bg;
	private SurfaceHolder mholder;
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * this view. Background threads send what 0 to show the final score and set Main2's restart,
	 * run and clear flags, or what 1 to refresh the score text only.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Log.i("$$$$$$$$$mmm", "handler" + main.defen);
				main.defenTextView.setText(String.valueOf(main.defen));
				main.restartflag = true;
				main.runFlag = false;
				main.clearflag = true;

				break;
			case 1:
				Log.i("$$$$$$$$$mmm", "handler" + main.defen);
				main.defenTextView.setText(String.valueOf(main.defen));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Cell numbers already won in the current chain of zhadeng rounds; cleared at the start of
	 * each zhuan, lit again by statuses 8 to 10, and excluded by getZHAID.
	 */
	private  LinkedList<Integer> zhadengList;
	/**
	 * Loads and scales the overlays and decodes the 24 board images. cellList stays empty until
	 * surfaceCreated runs drawInit, so no drawing call may come before the surface exists.
	 */
	public MainView(Context context, Main2 main2) {
		super(context);
		zhadengList=new LinkedList<Integer>();
		this.main = main2;
		bitmap = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.guanbiao);
		bitmap2 = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.guanbiao2);

		checkid = 1;
		zhongjiangid = 1;

		mholder = getHolder();
		mholder.addCallback(this);
		// Seven cells span the screen width; for example, a 1080-pixel-wide screen gives len of
		// about 154.3, and a 100-pixel-wide overlay then gives sx of about 1.543.
		len = Main2.mScreenWidth / 7f;
		sx = len / bitmap.getWidth();

		cellList = new LinkedList<Cell>();

		matrix2 = new Matrix();
		matrix2.postScale(sx, sx);

		// Cuts a width-by-width square from the top-left of each overlay and scales it by sx,
		// leaving an image the size of one cell.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getWidth(), matrix2, true);
		bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
				bitmap2.getWidth(), matrix2, true);

		bitmapList = new LinkedList<Bitmap>();

		// The order of these calls fixes which image each cell shows: entry k is drawn at cell
		// k+1.
		putINList(R.drawable.juzi);
		putINList(R.drawable.lingdang1);
		putINList(R.drawable.xiaobr);
		putINList(R.drawable.br);
		putINList(R.drawable.pingguo1);
		putINList(R.drawable.xiaopingguo1);
		putINList(R.drawable.mangguo);
		putINList(R.drawable.xigua);
		putINList(R.drawable.xiaoxigua);
		putINList(R.drawable.zhadan1);
		putINList(R.drawable.pingguo2);
		putINList(R.drawable.xiaojuzi);
		putINList(R.drawable.juzi);
		putINList(R.drawable.lingdang2);
		putINList(R.drawable.xiaoqiqi);
		putINList(R.drawable.qiqi);
		putINList(R.drawable.pingguo3);
		putINList(R.drawable.xiaoyezi);
		putINList(R.drawable.mangguo);
		putINList(R.drawable.xingxing);
		putINList(R.drawable.xiaoxingxing);
		putINList(R.drawable.zhadan2);
		putINList(R.drawable.pingguo4);
		putINList(R.drawable.xiaolingdang);
		
		
				
	}

	/**
	 * Decodes one resource and appends it, so the order of calls sets its ring position.
	 */
	private void putINList(int bitmapid) {
		Bitmap b = BitmapFactory.decodeResource(getContext().getResources(),
				bitmapid);
		bitmapList.add(b);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * The first locked canvas paints the board while drawInit appends 24 cells to cellList; the
	 * second locked canvas repaints the same 24 images without adding cells.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Canvas canvas = holder.lockCanvas();

		drawInit(canvas);

		holder.unlockCanvasAndPost(canvas);
		Canvas canvas1 = mholder.lockCanvas();
		Matrix matrix1 = new Matrix();
		matrix1.postScale(sx, sx);
		canvas1.drawBitmap(bitmapList.get(0), matrix1, null);
		// Walks the ring with a translating matrix: six steps right, six down, six left and five
		// up, one cell per step, so images 1 to 24 land where drawInit puts cells 1 to 24.
		for (int i = 2; i < 8; i++) {

			matrix1.postTranslate(len, 0);

			canvas1.drawBitmap(bitmapList.get(i - 1), matrix1, null);

		}

		for (int i = 8; i < 14; i++) {

			matrix1.postTranslate(0, len);

			canvas1.drawBitmap(bitmapList.get(i - 1), matrix1, null);

		}

		for (int i = 14; i < 20; i++) {

			matrix1.postTranslate(-len, 0);

			canvas1.drawBitmap(bitmapList.get(i - 1), matrix1, null);

		}
		for (int i = 20; i < 25; i++) {

			matrix1.postTranslate(0, -len);

			canvas1.drawBitmap(bitmapList.get(i - 1), matrix1, null);

		}
		holder.unlockCanvasAndPost(canvas1);
	}

	/**
	 * Paints the board and appends one Cell per ring slot with its top-left corner: cells 1 to 7
	 * along the top at y 0, cells 8 to 13 down the right at x 6·len, cells 14 to 19 right to left
	 * along the bottom at y 6·len, and cells 20 to 24 bottom to top at x 0.
	 */
	private void drawInit(Canvas canvas) {
		Matrix matrix1 = new Matrix();
		matrix1.postScale(sx, sx);
		canvas.drawBitmap(bitmapList.get(0), matrix1, null);
		Cell cell = new Cell(1, 0, 0, len, false, 1);
		cellList.add(cell);
		for (int i = 2; i < 8; i++) {

			matrix1.postTranslate(len, 0);

			canvas.drawBitmap(bitmapList.get(i - 1), matrix1, null);

			cellList.add(new Cell(0, len * (i - 1), 0, len, false, i));

		}

		for (int i = 8; i < 14; i++) {

			matrix1.postTranslate(0, len);

			canvas.drawBitmap(bitmapList.get(i - 1), matrix1, null);

			// Cell 13, for instance, sits at (6·len, 6·len), the bottom-right corner.
			cellList.add(new Cell(0, len * 6f, len * (i - 7), len, false, i));

		}
		int tuijinshu = 1;
		for (int i = 14; i < 20; i++) {

			matrix1.postTranslate(-len, 0);

			canvas.drawBitmap(bitmapList.get(i - 1), matrix1, null);

			// tuijinshu counts steps from the corner, so cell 14 gets x 5·len and cell 19 gets x
			// 0.
			cellList.add(new Cell(0, len * (6 - tuijinshu), len * 6f, len, false,
					i));
			tuijinshu++;

		}
		tuijinshu = 1;
		for (int i = 20; i < 25; i++) {

			matrix1.postTranslate(0, -len);

			canvas.drawBitmap(bitmapList.get(i - 1), matrix1, null);

			// Cell 24 lands at (0, len), just below cell 1, which closes the ring.
			cellList.add(new Cell(0, 0, len * (6 - tuijinshu), len, false, i));
			tuijinshu++;

		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * Advances checkid one cell clockwise, wrapping 24 back to 1.
	 */
	private void makeCheckID() {
		if (checkid == 24) {
			checkid = 1;
		} else {
			checkid++;
		}
	}

	/**
	 * Draws one full frame: the board, then the overlays chosen by status. Statuses 1 to 3, 6, 7
	 * and 11 first advance checkid by one cell, 9 and 10 step it forward or back, and the rest
	 * leave it alone. drawID is read only by status 8, and zhadeng only by 8 to 10, which need it
	 * non-null. Any other status, such as 0, shows the bare board.
	 */
	private void huaGuanBiao(int status, int drawID, LinkedList<Integer> zhadeng) {

		// Any exception raised while drawing is printed, and that frame is not posted.
		try {
			Canvas canvas = mholder.lockCanvas();

			Matrix matrix1 = new Matrix();
			matrix1.postScale(sx, sx);
			canvas.drawBitmap(bitmapList.get(0), matrix1, null);
			for (int i = 2; i < 8; i++) {

				matrix1.postTranslate(len, 0);

				canvas.drawBitmap(bitmapList.get(i - 1), matrix1, null);

			}

			for (int i = 8; i < 14; i++) {

				matrix1.postTranslate(0, len);

				canvas.drawBitmap(bitmapList.get(i - 1), matrix1, null);

			}

			for (int i = 14; i < 20; i++) {

				matrix1.postTranslate(-len, 0);

				canvas.drawBitmap(bitmapList.get(i - 1), matrix1, null);

			}
			for (int i = 20; i < 25; i++) {

				matrix1.postTranslate(0, -len);

				canvas.drawBitmap(bitmapList.get(i - 1), matrix1, null);

			}

			// Tail cells come from getCheckId, which already returns 0-based indexes, so they are
			// used without the -1 that checkid needs.
			switch (status) {
			case 1:
				makeCheckID();
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				break;
			case 2:
				makeCheckID();
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				break;
			case 3:
				makeCheckID();
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(3)).theX,
						cellList.get(getCheckId(3)).theY, null);
				break;
			case 4:

				// Status 4 lights cells 1, 3, 5 up to 23, and status 5 lights cells 2, 4 up to 24;
				// drawShan alternates the two to make the ring blink.
				for (int i = 0; i < 24; i++) {
					if (i % 2 == 0) {
						canvas.drawBitmap(bitmap, cellList.get(i).theX,
								cellList.get(i).theY, null);
					}

				}
				break;
			case 5:
				for (int i = 0; i < 24; i++) {
					if (i % 2 == 1) {
						canvas.drawBitmap(bitmap, cellList.get(i).theX,
								cellList.get(i).theY, null);
					}

				}
				break;
			case 6:
				makeCheckID();
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(3)).theX,
						cellList.get(getCheckId(3)).theY, null);

				break;
			case 7:
				makeCheckID();
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(3)).theX,
						cellList.get(getCheckId(3)).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(4)).theX,
						cellList.get(getCheckId(4)).theY, null);
				break;
			// Moves the light straight to drawID without touching checkid, then relights every
			// cell already won in this chain.
			case 8:
				canvas.drawBitmap(bitmap, cellList.get(drawID - 1).theX,
						cellList.get(drawID - 1).theY, null);
				if (zhadeng.size() > 0) {
					for (int k = 0; k < zhadeng.size(); k++) {
						canvas.drawBitmap(bitmap, cellList.get(zhadeng.get(k)-1).theX,
								cellList.get(zhadeng.get(k)-1).theY, null);
					}
				}
				break;
			case 9:
				// Steps one cell forward, with 24 wrapping to 1.
				checkid++;
				if (checkid == 25) {
					checkid = 1;
				}
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				if (zhadeng.size() > 0) {
					for (int k = 0; k < zhadeng.size(); k++) {
						canvas.drawBitmap(bitmap, cellList.get(zhadeng.get(k)-1).theX,
								cellList.get(zhadeng.get(k)-1).theY, null);
					}
				}

				break;
			case 10:
				// Steps one cell back, with 1 wrapping to 24.
				checkid--;
				if (checkid==0) {
					checkid=24;
				}
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				if (zhadeng.size() > 0) {
					for (int k = 0; k < zhadeng.size(); k++) {
						canvas.drawBitmap(bitmap, cellList.get(zhadeng.get(k)-1).theX,
								cellList.get(zhadeng.get(k)-1).theY, null);
					}
				}

				break;

			// Advances and paints a train of huochelen cells in bitmap2, with its head at checkid
			// and the rest trailing behind it.
			case 11:
				makeCheckID();
				canvas.drawBitmap(bitmap2, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap2, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				if (huochelen>=3) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(3)).theX,
							cellList.get(getCheckId(3)).theY, null);
					
				}
				if (huochelen>=4) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(4)).theX,
							cellList.get(getCheckId(4)).theY, null);
					
				}
				if (huochelen>=5) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(5)).theX,
							cellList.get(getCheckId(5)).theY, null);
					
				}
				if (huochelen>=6) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(6)).theX,
							cellList.get(getCheckId(6)).theY, null);
					
				}

				break;

			// Statuses 12 to 17 do not move the light: status 12+j paints the first j+1 cars from
			// the head with bitmap and the rest with bitmap2, so counthuocheDeFen can light one
			// more scored car per step.
			case 12:
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap2, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				if (huochelen>=3) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(3)).theX,
							cellList.get(getCheckId(3)).theY, null);
					
				}
				if (huochelen>=4) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(4)).theX,
							cellList.get(getCheckId(4)).theY, null);
					
				}
				if (huochelen>=5) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(5)).theX,
							cellList.get(getCheckId(5)).theY, null);
					
				}
				if (huochelen>=6) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(6)).theX,
							cellList.get(getCheckId(6)).theY, null);
					
				}

				break;
			case 13:
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				if (huochelen>=3) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(3)).theX,
							cellList.get(getCheckId(3)).theY, null);
					
				}
				if (huochelen>=4) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(4)).theX,
							cellList.get(getCheckId(4)).theY, null);
					
				}
				if (huochelen>=5) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(5)).theX,
							cellList.get(getCheckId(5)).theY, null);
					
				}
				if (huochelen>=6) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(6)).theX,
							cellList.get(getCheckId(6)).theY, null);
					
				}
				break;
			case 14:
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				if (huochelen>=3) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(3)).theX,
							cellList.get(getCheckId(3)).theY, null);
					
				}
				if (huochelen>=4) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(4)).theX,
							cellList.get(getCheckId(4)).theY, null);
					
				}
				if (huochelen>=5) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(5)).theX,
							cellList.get(getCheckId(5)).theY, null);
					
				}
				if (huochelen>=6) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(6)).theX,
							cellList.get(getCheckId(6)).theY, null);
					
				}
				break;
			case 15:
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				if (huochelen>=3) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(3)).theX,
							cellList.get(getCheckId(3)).theY, null);
					
				}
				if (huochelen>=4) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(4)).theX,
							cellList.get(getCheckId(4)).theY, null);
					
				}
				if (huochelen>=5) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(5)).theX,
							cellList.get(getCheckId(5)).theY, null);
					
				}
				if (huochelen>=6) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(6)).theX,
							cellList.get(getCheckId(6)).theY, null);
					
				}
				break;
			case 16:
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				if (huochelen>=3) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(3)).theX,
							cellList.get(getCheckId(3)).theY, null);
					
				}
				if (huochelen>=4) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(4)).theX,
							cellList.get(getCheckId(4)).theY, null);
					
				}
				if (huochelen>=5) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(5)).theX,
							cellList.get(getCheckId(5)).theY, null);
					
				}
				if (huochelen>=6) {
					canvas.drawBitmap(bitmap2, cellList.get(getCheckId(6)).theX,
							cellList.get(getCheckId(6)).theY, null);
					
				}
				break;
			case 17:
				canvas.drawBitmap(bitmap, cellList.get(checkid - 1).theX,
						cellList.get(checkid - 1).theY, null);
				canvas.drawBitmap(bitmap, cellList.get(getCheckId(2)).theX,
						cellList.get(getCheckId(2)).theY, null);
				if (huochelen>=3) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(3)).theX,
							cellList.get(getCheckId(3)).theY, null);
					
				}
				if (huochelen>=4) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(4)).theX,
							cellList.get(getCheckId(4)).theY, null);
					
				}
				if (huochelen>=5) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(5)).theX,
							cellList.get(getCheckId(5)).theY, null);
					
				}
				if (huochelen>=6) {
					canvas.drawBitmap(bitmap, cellList.get(getCheckId(6)).theX,
							cellList.get(getCheckId(6)).theY, null);
					
				}
				break;

			}

			mholder.unlockCanvasAndPost(canvas);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the 0-based cellList index of the cell flag-1 steps behind checkid, wrapping past
	 * cell 1 to the end of the ring. Example: checkid 2 with flag 3 gives 2+21 = 23, which is cell
	 * 24, two steps behind cell 2. Flags outside 2 to 6 return 1.
	 */
	private int getCheckId(int flag) {
		int returnID = 1;
		switch (flag) {
		case 2:

			if (checkid >= 2) {
				returnID = checkid - 2;
			} else {
				// Only checkid 1 reaches this branch, so the cell behind it is 24, at index 23.
				returnID = 23;
			}
			break;
		case 3:

			if (checkid >= 3) {
				returnID = checkid - 3;
			} else {
				returnID = checkid + 21;
			}
			break;
		case 4:
			if (checkid >= 4) {
				returnID = checkid - 4;
			} else {
				returnID = checkid + 20;
			}

			break;
		case 5:
			if (checkid >= 5) {
				returnID = checkid - 5;
			} else {
				returnID = checkid + 19;
			}

			break;
		case 6:
			if (checkid >= 6) {
				returnID = checkid - 6;
			} else {
				returnID = checkid + 18;
			}

			break;

		}
		return returnID;

	}

	/**
	 * Runs on its own thread after a stop on cell 10 or 22. It plays 20 ticks of sound 16, 100 ms
	 * apart, then with even odds either ends the round through handler what 0 or starts a bonus.
	 * The bonus is drawZhaDeng with chance 2/3, or otherwise a train spin after sound 29 and a 1.5
	 * s pause.
	 */
	private void suijing() {
		new Thread() {
			public void run() {
				// (int)(Math.random()*2+1) yields 1 or 2 with equal chance; the same pattern with
				// *3 gives 1 to 3.
				int tishishu = (int) (Math.random() * 2 + 1);
				Log.i("#####", tishishu + "");
				for (int i = 0; i < 20; i++) {
					main.playYinXiao(16);
					try {
						sleep(100);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}

				}
				if (tishishu == 1) {
					main.playYinXiao(7);
					// countDeFen zeroes defen just before starting this thread, so zongfen decides
					// whether showShangFen runs.
					if (main.defen == 0) {
						if (main.zongfen == 0) {
							main.showShangFen();
						}
					}
					handler.sendEmptyMessage(0);
				} else {
					System.out.println(huochelen+"$$$$$$$");
					int zhadeng=(int) (Math.random()*3+1);
					if (zhadeng>=2) {
						drawZhaDeng();
					}else{
						main.playYinXiao(29);
						System.out.println(huochelen+"$$$$$$$");
						try {
							sleep(1500);
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}
						// Gives a train of 2 to 5 cells, which huochezhuan reads as it starts.
						huochelen=(int) (Math.random()*4+2);
						huochezhuan();
					}
					
				}

			};
		}.start();

	}

	/**
	 * Returns true with even odds; true means another zhadeng round follows the current one.
	 */
	private boolean zhadengcontinue() {
		int tongji=(int) (Math.random() * 2 + 1);
		if (tongji==1) {
			return false;
		}else{
			return true;
		}
		
	}

	/**
	 * Blinks alternate halves of the ring every 150 ms on its own thread until shanFlag turns
	 * false, then leaves one bare-board frame.
	 */
	private void drawShan() {
		new Thread(){
			public void run() {
				int i=0;
				while(shanFlag){
					Log.i("dddd", i+"");
					try {
						sleep(150);
					} catch (InterruptedException e) {
						
						e.printStackTrace();
					}
					
					if (i%2==0) {
						huaGuanBiao(4, 0, null);
						
					}else{
						huaGuanBiao(5, 0, null);
					}
					i++;
					
					
				}
				
				huaGuanBiao(0, 0, null);
				
				
			};
		}.start();
		
		
	}

	/**
	 * Starts one bonus round on a new thread. It picks sound 9, 27 or 28 and blinks the ring
	 * through drawShan while that sound plays seven times, 450 ms apart (about 3.15 s). It then
	 * stops the blink and hands off to one of three pick styles with equal odds; a style that
	 * decides to continue calls back here, so rounds chain on fresh threads.
	 */
	private void drawZhaDeng() {
		new Thread() {
			public void run() {
				int zhadengyinyueid;
				int YID = (int) (Math.random() * 3 + 1);
				if (YID == 1) {
					zhadengyinyueid = 9;
				} else if (YID == 2) {
					zhadengyinyueid = 27;
				} else {
					zhadengyinyueid = 28;
				}
				shanFlag=true;
				
				drawShan();
				for (int i = 0; i < 7; i++) {
					main.playYinXiao(zhadengyinyueid);
					try {
						sleep(450);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
				}
				shanFlag=false;
				
				int fangshi = (int) (Math.random() * 3 + 1);
				if (fangshi == 1) {
					zhadengfangshi1();
				} else if (fangshi == 2) {
					zhadengfangshi2();
				} else {
					zhadengfangshi3();

				}
				Log.i("zhadeng id", checkid + "");

			};
		}.start();
	}

	/**
	 * Jump style: flashes random eligible cells, settles on a final one, scores it, records it in
	 * zhadengList and moves checkid there, so a following walk-style round starts from that cell.
	 */
	private void zhadengfangshi1() {
		boolean iscontinue = zhadengcontinue();
		// The bound is redrawn as 4, 5 or 6 on every check, so the loop runs 4 times with chance
		// 1/3, 5 times with 4/9 and 6 times with 2/9.
		for (int i = 0; i < (int) (Math.random() * 3 + 4); i++) {
			main.playYinXiao(17);

			try {
				// Flashed cells are not added to zhadengList; each flash only moves the light.
				huaGuanBiao(8, getZHAID(zhadengList), zhadengList);
				Thread.sleep(450);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

		}
		int zhadengid = getZHAID(zhadengList);
		huaGuanBiao(8, zhadengid, zhadengList);

		main.playYinXiao(6);
		// finish is the opposite of iscontinue, so countZhaDeng sends what 0 only on the last
		// round of a chain.
		if (iscontinue) {
			countZhaDeng(zhadengid, false);
		} else {
			countZhaDeng(zhadengid, true);
		}
		zhadengList.add(zhadengid);
		checkid = zhadengid;
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}

		if (iscontinue) {
			drawZhaDeng();
		} else {
			// Last round of the chain: calls beginPlayMedia(0), then showShangFen if both defen
			// and zongfen are 0; the catch blocks only print.
			try {
				main.beginPlayMedia(0);
				if (main.defen == 0) {
					if (main.zongfen == 0) {
						main.showShangFen();
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Walk style: moves the light forward one cell at a time, 150 ms per step, from checkid to a
	 * fresh target, then scores the cell where it stops.
	 */
	private void zhadengfangshi2() {
		int id = getZHAID(zhadengList);
		boolean iscontinue = zhadengcontinue();

		int xunhunshu;
		// Forward distance with wrap. Example: checkid 20 and target 5 give 24-(20-5) = 9 steps,
		// through cells 21 to 24 and then 1 to 5. Equal cells give 24, a full lap.
		if (id > checkid) {
			xunhunshu = id - checkid;
		} else {
			xunhunshu = 24 - (checkid - id);
		}
		Log.i("zhadeng!!!!!!", id + "@@@" + checkid + "x" + xunhunshu);

		for (int i = 0; i < xunhunshu; i++) {
			main.playYinXiao(17);

			try {
				huaGuanBiao(9, 0, zhadengList);
				Thread.sleep(150);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

		}

		main.playYinXiao(6);
		if (iscontinue) {
			countZhaDeng(checkid, false);
		} else {
			countZhaDeng(checkid, true);
		}
		// After the walk, checkid equals the target, so this records the scored cell.
		zhadengList.add(checkid);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}

		if (iscontinue) {
			drawZhaDeng();
		} else {
			try {
				main.beginPlayMedia(0);
				if (main.defen == 0) {
					if (main.zongfen == 0) {
						main.showShangFen();
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Reverse walk style: status 10 steps the light backward to the target, 150 ms per step, then
	 * scores it the same way.
	 */
	private void zhadengfangshi3() {
		boolean iscontinue = zhadengcontinue();
		int id = getZHAID(zhadengList);

		int xunhunshu;
		// Backward distance. Example: checkid 5 and target 20 give 24-(20-5) = 9 steps, through
		// cells 4 down to 1 and then 24 down to 20. Equal cells give 0 steps.
		if (id > checkid) {
			xunhunshu = 24 - (id - checkid);
		} else {
			xunhunshu = checkid - id;
		}
		Log.i("zhadeng!!!!!!", id + "@@@" + checkid + "x" + xunhunshu);

		for (int i = 0; i < xunhunshu; i++) {
			main.playYinXiao(17);

			try {
				huaGuanBiao(10, 0, zhadengList);
				Thread.sleep(150);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

		}
		main.playYinXiao(6);
		if (iscontinue) {
			countZhaDeng(checkid, false);
		} else {
			countZhaDeng(checkid, true);
		}
		zhadengList.add(checkid);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}

		if (iscontinue) {
			drawZhaDeng();
		} else {
			try {
				main.beginPlayMedia(0);
				if (main.defen == 0) {
					if (main.zongfen == 0) {
						main.showShangFen();
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Redraws from getZID, recursing once per rejected draw, until the cell is neither 10 nor 22
	 * and is not in zhadeng. It returns only while at least one of the other 22 cells is missing
	 * from the list.
	 */
	private int getZHAID(LinkedList<Integer> zhadeng) {
		int returnId = getZID();
		if (returnId == 10 || returnId == 22) {
			return getZHAID(zhadeng);
		}
		boolean ischeck = notInList(returnId, zhadeng);
		if (ischeck) {
			return returnId;
		} else {
			return getZHAID(zhadeng);
		}

	}

	/**
	 * Adds the payout for cell zID to main.defen, whereas countDeFen replaces it, so a chain of
	 * rounds accumulates. Each cell multiplies one of yafen1 to yafen8, and cells 10 and 22 add
	 * nothing. Example: cell 20 with yafen3 = 2 adds 80.
	 */
	private void countZhaDeng(int zID, boolean finish) {
		if (zID == 3 || zID==6 || zID==9 || zID==12 || zID==15 || zID==18 
				|| zID==21 || zID == 24) {// x2
			switch (zID) {
			case 3:
				main.defen = main.defen + main.yafen1 * 2;
				break;
			case 6:
				main.defen = main.defen + main.yafen8 * 2;
				break;
			case 9:
				main.defen = main.defen + main.yafen4 * 2;
				break;
			case 12:
				main.defen = main.defen + main.yafen7 * 2;
				break;
			case 15:
				main.defen = main.defen + main.yafen2 * 2;
				break;
			case 18:
				main.defen = main.defen + main.yafen6 * 2;
				break;
			case 21:
				main.defen = main.defen + main.yafen3 * 2;
				break;
			case 24:
				main.defen = main.defen + main.yafen5 * 2;
				break;

			}
			

		} else if (zID == 23 || zID==17 || zID==11 || zID==5) {// x5

			main.defen = main.defen + main.yafen8 * 5;

		} else if (zID == 13 || zID==1) {// x10
			main.defen = main.defen + main.yafen7 * 10;

		} else if (zID == 19 || zID==7) {// x15
			
			main.defen = main.defen + main.yafen6 * 15;

		} else if (zID == 2 || zID==14) {// x20
			
			main.defen = main.defen + main.yafen5 * 20;

		} else if (zID == 8) {// x30
			
			main.defen = main.defen + main.yafen4 * 30;

		} else if (zID == 20) {// x40
			
			main.defen = main.defen + main.yafen3 * 40;

		} else if (zID == 16) {// x50
			
			main.defen = main.defen + main.yafen2 * 50;

		} else if (zID == 4) {// x100
			
			main.defen = main.defen + main.yafen1 * 100;

		}
		// zhuanfen and yuanshizhuanfen follow defen only once it is positive.
		if (main.defen>0) {
			main.zhuanfen = main.defen;
			main.yuanshizhuanfen=main.defen;
		}
		Log.i("zhad@@@@@", zID + "##" + main.defen);

		// what 0 ends the round on screen; what 1 only refreshes the score text between rounds.
		if (finish) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}

	}

	/**
	 * Scores the stop of a normal spin from zID: it sets main.defen to the cell's yafen times its
	 * multiplier and plays the media clip picked with it. Example: cell 8 with yafen4 = 3 gives
	 * defen 90 and clip 4. Cells 10 and 22 zero defen and pass to suijing, which then ends the
	 * round itself.
	 */
	private void countDeFen() {
		boolean issuiji = false;
		int renwuid=0;
		// Each x2 cell pays on one of the eight yafen fields; cell 3, for example, uses yafen1,
		// the same field that cell 4 pays at x100.
		if (zID == 3 || zID==6 || zID==9 || zID==12 || zID==15 || zID==18 || zID==21 || zID == 24) {// x2
			switch (zID) {
			case 3:
				main.defen = main.yafen1 * 2;
				renwuid=9;
				break;
			case 6:
				main.defen = main.yafen8 * 2;
				renwuid=16;
				break;
			case 9:
				main.defen = main.yafen4 * 2;
				renwuid=12;
				break;
			case 12:
				main.defen = main.yafen7 * 2;
				renwuid=15;
				break;
			case 15:
				main.defen = main.yafen2 * 2;
				renwuid=10;
				break;
			case 18:
				main.defen = main.yafen6 * 2;
				renwuid=14;
				break;
			case 21:
				main.defen = main.yafen3 * 2;
				renwuid=11;
				break;
			case 24:
				main.defen = main.yafen5 * 2;
				renwuid=13;
				break;

			}
			
		} else if (zID == 23 || zID==17 || zID==11 || zID==5){// x5

			main.defen = main.yafen8 * 5;
			renwuid=8;
		
			
		} else if (zID == 13 || zID==1) {// x10
			main.defen = main.yafen7 * 10;
			renwuid=7;


		} else if (zID == 19 || zID==7) {// x15
			main.defen = main.yafen6 * 15;
			renwuid=6;

			
		} else if (zID == 2 || zID==14) {// x20
			main.defen = main.yafen5 * 20;
			renwuid=5;
		
		} else if (zID == 8) {// x30
			main.defen = main.yafen4 * 30;
			renwuid=4;


		} else if (zID == 20) {// x40
			main.defen = main.yafen3 * 40;
			renwuid=3;

			
		} else if (zID == 16) {// x50

			main.defen = main.yafen2 * 50;
			renwuid=2;
		
		} else if (zID == 4) {// x100
			main.defen = main.yafen1 * 100;
			renwuid=1;
			
		} else {
			//suiji
			main.defen = 0;
		    suijing();
		    issuiji = true;
		}

		// Skipped after suijing so that it can end the round itself once its own animation
		// finishes.
		if (!issuiji) {
			main.zhuanfen = main.defen;
			main.yuanshizhuanfen = main.defen;
			try {
				main.beginPlayMedia(renwuid);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (main.defen == 0) {
			if (main.zongfen == 0) {
				if (!issuiji)
					main.showShangFen();
			}
		}

		if (!issuiji)
			handler.sendEmptyMessage(0);

	}

	/**
	 * Repeats sound 9 every 300 ms on its own thread while playFlag stays true; a spin clears the
	 * flag on its first slow frame.
	 */
	private void playZhuanYinxiao() {
		new Thread() {
			public void run() {
				while (playFlag) {
					try {
						sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					main.playYinXiao(9);
				}
			};
		}.start();

	}

	/**
	 * Runs one spin on a new thread. Six opening frames speed up (sleeps from 400 down to 100 ms,
	 * sounds 10 to 15) while the lit tail grows to four cells. The stop cell is then drawn, the
	 * light races on at 15 ms per frame, and the last six frames slow from 190 to 400 ms with a
	 * single light. Each frame's status advances checkid by one, which is what makes the light end
	 * on zID.
	 */
	public void zhuan() {
		new Thread() {
			public void run() {
				// A new spin forgets the cells won in the previous chain.
				zhadengList= new LinkedList<Integer>();

				try {

					huaGuanBiao(1, 0, null);

					main.playYinXiao(10);
					sleep(400);
					huaGuanBiao(2, 0, null);

					main.playYinXiao(11);
					sleep(350);

					huaGuanBiao(3, 0, null);

					main.playYinXiao(12);
					sleep(250);
					huaGuanBiao(7, 0, null);

					main.playYinXiao(13);
					sleep(150);

					huaGuanBiao(7, 0, null);

					main.playYinXiao(14);
					sleep(100);

					huaGuanBiao(7, 0, null);

					main.playYinXiao(15);
					// Computed after the six opening frames, so the distance is measured from
					// where they left checkid.
					zhongjiangid = getZhongjiangid(checkid);
					Log.i("@@@@@@@", zhongjiangid + "@@@@@" + checkid);
					getStopNum();
					int weinum = 0;
					playFlag = true;
					playZhuanYinxiao();
					// The frames from here total zhongjiangid + 96, which is four full laps plus
					// the distance. Example: checkid 5 and zID 3 give distance 22 and 118 frames,
					// and 5+118 = 123 is cell 3 after wrapping 120.
					for (int k = 0; k < zhongjiangid + 4 * 24; k++) {
						// All but the last six frames run fast with a four-cell tail.
						if (k < (zhongjiangid + 4 * 24) - 6) {
							sleep(15);
							huaGuanBiao(7, 0, null);

						} else if (k >= (zhongjiangid + 4 * 24) - 6) {
							weinum++;
							switch (weinum) {
							case 1:
								// The first slow frame stops the looping sound.
								playFlag = false;
								sleep(190);
								huaGuanBiao(1, 0, null);

								main.playYinXiao(1);
								break;
							case 2:
								sleep(200);
								huaGuanBiao(1, 0, null);

								main.playYinXiao(2);
								break;
							case 3:
								sleep(300);
								huaGuanBiao(1, 0, null);

								main.playYinXiao(3);
								break;
							case 4:
								sleep(300);
								huaGuanBiao(1, 0, null);

								main.playYinXiao(4);
								break;
							case 5:
								sleep(300);
								huaGuanBiao(1, 0, null);

								main.playYinXiao(5);
								break;
							case 6:
								sleep(400);
								huaGuanBiao(1, 0, null);

								main.playYinXiao(1);
								break;

							}

						}

					}
					// Runs on this spin thread once checkid has reached zID.
					countDeFen();

				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

			};

			private int getStopNum() {
				return (int) (Math.random() * 3 + 4);
			}

			// Draws the stop cell into zID and returns its forward distance from checkedID, in
			// 1..24; the same cell gives 24, a full lap.
			private int getZhongjiangid(int checkedID) {
				zID = getZID();// 获取中奖ID
				Log.i("@@@@@@@", "@@!!!!!!@@@" + zID);
				int juli = zID - checkedID;
				return juli > 0 ? juli : juli + 24;
			}
		}.start();

	}
	/**
	 * Scores a train one car every 500 ms, head first: car i sits at zID-i, wrapped into 1..24,
	 * and each step lights one more car through status 12+i before adding its payout. Example: zID
	 * 2 with a train of 4 scores cells 2, 1, 24 and 23. Only the last car sends what 0, and cars
	 * on 10 or 22 add nothing.
	 */
	protected void counthuocheDeFen() {
		for (int i = 0; i < huochelen; i++) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			main.playYinXiao(6);
			 
			// Relies on checkid equalling zID after the train spin, because statuses 12 to 17
			// place the cars from checkid.
			huaGuanBiao(i+12, 0, null);
			int pos=zID-i;
			if (pos<=0) {
				pos=pos+24;
			}
			
			if (i==huochelen-1) {
				countZhaDeng(pos, true);
			}else{
				countZhaDeng(pos, false);
			}
			
			
		}
		
		try {
			main.beginPlayMedia(0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Uses the same timing and lap count as zhuan, but every frame is status 11, so the whole
	 * huochelen-cell train moves in bitmap2; counthuocheDeFen then scores the landing on this same
	 * thread.
	 */
	public void huochezhuan() {
		new Thread() {
			public void run() {
				

				try {

					huaGuanBiao(11, huochelen, null);

					main.playYinXiao(10);
					sleep(400);
					huaGuanBiao(11, huochelen, null);

					main.playYinXiao(11);
					sleep(350);

					huaGuanBiao(11, huochelen, null);

					main.playYinXiao(12);
					sleep(250);
					huaGuanBiao(11, huochelen, null);

					main.playYinXiao(13);
					sleep(150);

					huaGuanBiao(11, huochelen, null);

					main.playYinXiao(14);
					sleep(100);

					huaGuanBiao(11, huochelen, null);

					main.playYinXiao(15);
					zhongjiangid = getZhongjiangid(checkid);
					Log.i("@@@@@@@", zhongjiangid + "@@@@@" + checkid);
					getStopNum();
					int weinum = 0;
					playFlag = true;
					playZhuanYinxiao();
					for (int k = 0; k < zhongjiangid + 4 * 24; k++) {
						if (k < (zhongjiangid + 4 * 24) - 6) {
							sleep(15);
							huaGuanBiao(11, huochelen, null);

						} else if (k >= (zhongjiangid + 4 * 24) - 6) {
							weinum++;
							switch (weinum) {
							case 1:
								playFlag = false;
								sleep(190);
								huaGuanBiao(11, huochelen, null);

								main.playYinXiao(1);
								break;
							case 2:
								sleep(200);
								huaGuanBiao(11, huochelen, null);

								main.playYinXiao(2);
								break;
							case 3:
								sleep(300);
								huaGuanBiao(11, huochelen, null);

								main.playYinXiao(3);
								break;
							case 4:
								sleep(300);
								huaGuanBiao(11, huochelen, null);

								main.playYinXiao(4);
								break;
							case 5:
								sleep(300);
								huaGuanBiao(11, huochelen, null);

								main.playYinXiao(5);
								break;
							case 6:
								sleep(400);
								huaGuanBiao(11, huochelen, null);

								main.playYinXiao(1);
								break;

							}

						}

					}
					// Reached with checkid on zID, the train's head.
					counthuocheDeFen();

				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

			};

			private int getStopNum() {
				return (int) (Math.random() * 3 + 4);
			}

			private int getZhongjiangid(int checkedID) {
				zID = getZID();// 获取中奖ID
				Log.i("@@@@@@@", "@@!!!!!!@@@" + zID);
				int juli = zID - checkedID;
				return juli > 0 ? juli : juli + 24;
			}
		}.start();

	}

	/**
	 * Returns a cell number in 1..24 with fixed weights, from about 158 in 19800 for cell 4 up to
	 * about 1237 for each x2 cell.
	 */
	private int getZID() {
		int xuhao = 0;
		// Only their least common multiple is used, to size the draw range.
		int[] p = { 100, 50, 40, 30, 22, 18, 12, 6, 2 };
		int fanwei = commonMultiple(p);
		Log.i("gongbeishu", fanwei + "");
		// Draws an integer from 1 to 19800 inclusive: commonMultiple(p) comes to 2^3 × 3^2 × 5^2 ×
		// 11 = 19800. Slice sizes: cell 4 gets 158, 16 gets 256, 20 gets 395, 8 gets 660, 2/14
		// share 900, 7/19 share 1100, 1/13 share 1650, 5/11/17/23 share 2600, the eight x2 cells
		// share 9900, and the 2181 values left in the gaps go to 10/22.
		xuhao = (int) (Math.random() * fanwei + 1);

		// ranges not covered below fall through to 10 / 22
		int returnID;
		if (xuhao <= 158) {// 100
			returnID = 4;
		} else if (xuhao > 198
				&& xuhao <= 454) {// 50
			returnID = 16;
		} else if (xuhao > 594
				&& xuhao <= 989) {// 40
			returnID = 20;
		} else if (xuhao > 1089
				&& xuhao <= 1749) {// 30
			returnID = 8;
		} else if (xuhao > 1749
				&& xuhao <= 2649) {// 20; 2 14
			// Splits the 900-value band evenly, so cells 2 and 14 each come up about 450 times in
			// 19800, roughly 2.3%.
			int tong = (int) (Math.random() * 2 + 1);
			if (tong == 1) {
				returnID = 14;
			} else {
				returnID = 2;
			}
		} else if (xuhao > 2649
				&& xuhao <= 3749) {// 15 ;19 7
			int tong = (int) (Math.random() * 2 + 1);
			if (tong == 1) {
				returnID = 7;
			} else {
				returnID = 19;
			}
		} else if (xuhao > 3749
				&& xuhao <= 5399) {// 10 ;13 1
			int tong = (int) (Math.random() * 2 + 1);
			if (tong == 1) {
				returnID = 1;
			} else {
				returnID = 13;
			}
		} else if (xuhao > 5499
				&& xuhao <= 8099) {// 5 ;23 11 17 5
			// Each of the four x5 cells gets about 650 of 19800; tong is always 1 to 4, so the
			// default branch is not reached.
			int tong = (int) (Math.random() * 4 + 1);
			switch (tong) {
			case 1:
				returnID = 5;
				break;
			case 2:
				returnID = 11;
				break;
			case 3:
				returnID = 17;
				break;
			case 4:
				returnID = 23;
				break;
			default:
				returnID = 5;
				break;
			}
		} else if (xuhao > 8699
				&& xuhao <= 18599) {// 2 ;3 6 9 12 15 18 21 24
			// Each x2 cell gets about 1237 of 19800, roughly 6.25%.
			int tong = (int) (Math.random() * 8 + 1);
			switch (tong) {
			case 1:
				returnID = 3;
				break;
			case 2:
				returnID = 6;
				break;
			case 3:
				returnID = 9;
				break;
			case 4:
				returnID = 12;
				break;
			case 5:
				returnID = 15;
				break;
			case 6:
				returnID = 18;
				break;
			case 7:
				returnID = 21;
				break;
			case 8:
				returnID = 24;
				break;
			default:
				returnID = 3;
			}
		} else {// 10 22
			// Cells 10 and 22 each get about 1090 of 19800, roughly 5.5%.
			int tong = (int) (Math.random() * 2 + 1);
			if (tong == 1) {
				returnID = 22;
			} else {
				returnID = 10;
			}
		}

		return returnID;
	}

	/**
	 * True when id is not yet in zhadeng.
	 */
	private boolean notInList(int id, LinkedList<Integer> zhadeng) {
		// A linear scan; an empty list gives true.
		for (int i = 0; i < zhadeng.size(); i++) {
			if (id == zhadeng.get(i)) {
				return false;
			}

		}
		return true;
	}

	// least common multiple of a and b
	public int basal(int a, int b) {
		// Euclid's method leaves the greatest common divisor in n, and dividing before multiplying
		// keeps a/n*b small. Example: 12 and 18 reduce to n = 6, giving 12/6*18 = 36. A b of 0
		// skips the loop and returns 0.
		int m = a;
		int n = b;
		while (n != 0) {
			int temp = m % n;
			if (temp == 0) {
				break;
			}
			m = n;
			n = temp;
		}
		return n == 0 ? 0 : a / n * b;
	}

	/**
	 * Folds pairwise least common multiples over halves: the array is split at length/2, and each
	 * half is reduced recursively. For the nine values in getZID, the halves hold four and five
	 * entries. It needs at least one element, and a single element returns itself.
	 */
	public int commonMultiple(int[] p) {
		if (p.length <= 2) {
			return p.length == 1 ? p[0] : basal(p[0], p[1]);
		}
		int[] p1 = new int[p.length / 2];
		int[] p2 = new int[p.length - p1.length];
		System.arraycopy(p, 0, p1, 0, p1.length);
		System.arraycopy(p, p1.length, p2, 0, p2.length);
		// Clears only the local reference; the caller's array keeps its contents.
		p = null;
		return basal(commonMultiple(p1), commonMultiple(p2));
	}

}
