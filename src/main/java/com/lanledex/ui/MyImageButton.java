/*
 * Holds a bitmap-backed screen element whose position x, y is kept in design units and mapped to a
 * screen-space hit rectangle through MyCanvasView's scale factors. Each constructor and image
 * change passes the bitmap through ImageUtil and then rebuilds btrect via flushRect. actionMove
 * and animationAction only arm state; movement and frame changes happen one step per call to
 * updatePositionAction and updateAnimation. Clicks are forwarded to optional listeners.
 */
package com.lanledex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

public class MyImageButton implements ObjectInterface {
	public Bitmap bitmap;
	public float x, y;
	public Context context;
	/**
	 * Screen-space bounds, replaced with a new RectF by flushRect after each position or bitmap
	 * change.
	 */
	public RectF btrect;
	public int alpha = 255;
	public Callback cbm;
	/**
	 * moveP holds the per-update step of the current move and dirp holds its target.
	 */
	public Positon moveP,dirp;
	public int    angle;
	public int aTime;
	/**
	 * Returns a new object, so changing it does not move the button.
	 */
	public Positon getPositon() {
		return new Positon(x, y);
	}

	/**
	 * Processes the bitmap with the per-axis factors scalew and scaleh, as read from MyCanvasView
	 * at this moment.
	 */
	public MyImageButton(Context context, Bitmap bitmap, float x, float y) {
		super();
		this.context = context;
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		screenWidth = MyCanvasView.screenWidth;
		screenHeight = MyCanvasView.screenHeight;
		scale = MyCanvasView.scale;
		float scalew = MyCanvasView.scalew;
		float scaleh = MyCanvasView.scaleh;
		this.bitmap = ImageUtil.imgMatixBili(this.bitmap, scalew, scaleh);
		flushRect();
	}

	/**
	 * Uses the uniform scale on both axes unless isNativeImage is true, in which case it uses the
	 * per-axis factors like the first constructor.
	 */
	public MyImageButton(Context context, Bitmap bitmap, float x, float y,
			boolean isNativeImage) {
		super();
		this.context = context;
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		screenWidth = MyCanvasView.screenWidth;
		screenHeight = MyCanvasView.screenHeight;
		scale = MyCanvasView.scale;
		float scalew = scale;
		float scaleh = scale;
		if (isNativeImage) {
			scalew = MyCanvasView.scalew;
			scaleh = MyCanvasView.scaleh;
		}
		this.bitmap = ImageUtil.imgMatixBili(this.bitmap, scalew, scaleh);
		flushRect();
	}

	/**
	 * Loads the bitmap from the named asset before applying the per-axis factors.
	 */
	public MyImageButton(Context context, String str, float x, float y) {
		super();
		this.context = context;
		screenWidth = MyCanvasView.screenWidth;
		screenHeight = MyCanvasView.screenHeight;
		this.x = x;
		this.y = y;
		scale = MyCanvasView.scale;
		this.bitmap = ImageUtil.getImageFromAssetsFile(context, str);
		float scalew = MyCanvasView.scalew;
		float scaleh = MyCanvasView.scaleh;
		this.bitmap = ImageUtil.imgMatixBili(this.bitmap, scalew, scaleh);
		flushRect();

	}

	/**
	 * Copied from MyCanvasView in each constructor, so later changes there are not seen;
	 * setFullScreen and changeImage use these copies.
	 */
	float screenWidth, screenHeight,scale;

	public void setFullScreen() {
		this.bitmap = ImageUtil.imgMatix(bitmap, screenWidth, screenHeight);
		flushRect();
	}
	boolean canMoveAction;/*true，动画移动时才检测。*/
	/**
	 * True from actionMove until the target is reached; canMoveAction acts as a pause switch on
	 * top of it.
	 */
	boolean moveAction=false;
	public void actionMove(Positon p,int actionTime, Callback cbm) {
		this.cbm = cbm;
		this.moveAction = true;
		this.canMoveAction=true;
		this.aTime=actionTime;
		this.dirp=p;
		// Each update moves by the distance divided by actionTime*50; e.g. from x=0 to 100 with
		// actionTime 2, disx = 100/100 = 1, and the target is reached on the 100th update.
		float disx=(p.x-this.x)/(actionTime*50);
		float disy=(p.y-this.y)/(actionTime*50);
		System.out.println("disx,disy:"+disx+"+"+disy);
		this.moveP=new Positon(disx,disy);
	}
	public void stopMoveAciton(){
		canMoveAction=false;
	}
	public void resumeMoveAciton(){
		canMoveAction=true;
	}
	/**
	 * Takes one step and rebuilds the rect. On arrival it clears moveAction before calling cbm, so
	 * a callback that calls actionMove again is not cancelled.
	 */
	public void updatePositionAction(){
		if(canMoveAction&&moveAction){
			x+=moveP.x;
			y+=moveP.y;
			flushRect();
			// Arrival is tested within one step of the target on each axis; an axis with a zero step
			// is already there.
			if ((moveP.x == 0 || x > dirp.x - Math.abs(moveP.x)
					&& x < dirp.x + Math.abs(moveP.x))
					&& (moveP.y == 0 || y > dirp.y - Math.abs(moveP.y)
					&& y < dirp.y + Math.abs(moveP.y))) {
				moveAction=false;
				cbm.doCallBack();
			}
		}
	}
	boolean runAnimation;
	Bitmap[]    bitAnimationArr;
	int bitAnimationArrIndex;
	boolean     canRepeat;
	public void animationAction(Bitmap[] images,boolean canRepeat){
		// Also sets canMoveAction, which resumes a move that stopMoveAciton paused.
		canMoveAction=true;
		runAnimation=true;
		bitAnimationArr=images;
		this.canRepeat=canRepeat;
		bitAnimationArrIndex=0;
	}
	/**
	 * Shows one frame per call. After the last frame, the next call only resets the index, so n
	 * frames take n+1 calls per cycle. A non-repeating run stops with the last frame still shown.
	 */
	public void updateAnimation(){
		if(runAnimation){
			if(bitAnimationArrIndex<bitAnimationArr.length){
			     changeImage(bitAnimationArr[bitAnimationArrIndex]);
			     bitAnimationArrIndex++;
			}else{
				bitAnimationArrIndex=0;
				if(!canRepeat){
					runAnimation=false;
				}
			}
		}
	}

	/**
	 * Does not rebuild btrect; the next flushRect call picks up the new position.
	 */
	public void setPosition(Positon p) {
		this.x = p.x;
		this.y = p.y;
	}

	@Override
	public void setPositionX(int x) {
		this.x = x;
		flushRect();
	}
	/**
	 * Left and top are the design position times MyCanvasView's current scalew and scaleh, and
	 * width and height come from the processed bitmap; e.g. x=10, scalew 2 and a 40-pixel-wide
	 * bitmap give left 20 and right 60.
	 */
	public void flushRect(){
		btrect = new RectF(x * MyCanvasView.scalew, y * MyCanvasView.scaleh,
				x * MyCanvasView.scalew + bitmap.getWidth(), y * MyCanvasView.scaleh
						+ bitmap.getHeight());
	}

	@Override
	public void setPositionY(int y) {
		this.y = y;
		flushRect();
	}

	@Override
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		flushRect();
	}

	public ClickListn cl;

	/**
	 * Does nothing when no listener is set.
	 */
	public void onClick() {
		if (cl != null) {
			cl.onclick();
		}
	}
	public ClickPositionListener cpl;
	public void onClickPosition(int x,int y){
		if(cpl!=null){
			cpl.onClick(x,y);
		}
	}

	@Override
	public void addTo(View v) {
	}

	/**
	 * Works on the current bitmap, so each call acts on the result of the previous processing.
	 */
	public void setScalse(float scalse) {
		this.bitmap = ImageUtil.imgMatixBili(this.bitmap, scalse, scalse);
		flushRect();
	}

	public void setScalse(float scalsex, float scalsey) {
		this.bitmap = ImageUtil.imgMatixBili(this.bitmap, scalsex, scalsey);
		flushRect();
	}

	/**
	 * Uses the single uniform scale, not the per-axis factors of the first and third constructors.
	 */
	public void changeImage(Bitmap bmp) {
		bitmap = bmp;
		bitmap = ImageUtil.imgMatixBili(this.bitmap, scale);
		flushRect();
	}

	public void changeImage(String assets) {
		Bitmap bmp = ImageUtil.getImageFromAssetsFile(context, assets);
		bmp = ImageUtil.imgMatixBili(bmp, scale);
		this.bitmap = bmp;
		flushRect();
	}

	/**
	 * Only stored here; nothing in this class reads alpha.
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
	public void setOnClickListen(ClickListn cl) {
		this.cl = cl;
	}

	public void setOnClickPositionListener(ClickPositionListener cpl){
		this.cpl=cpl;
	}

	boolean visiable = true;

	public boolean isVisiable() {
		return visiable;
	}

	public void setVisiable(boolean visiable) {
		this.visiable = visiable;
	}

	/**
	 * Only toggled by setXZ and stapXZ; nothing in this class reads it.
	 */
	boolean isXZ;

	public void setXZ() {
		isXZ = true;
	}

	public void stapXZ() {
		isXZ = false;
	}

}
