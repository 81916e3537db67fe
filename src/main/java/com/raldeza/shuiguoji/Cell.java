/*
 * Holds one cell's position, width, numeric status, id and finished flag, all public fields set by
 * the constructor.
 */
package com.raldeza.shuiguoji;

public class Cell {
	
	public  float theX;
	public  float theY;
	public  float theWidth;
	public  int status;
	public  int id;
	public  boolean isFinish;
	
	public Cell(int status,float x,float y,float width,boolean isFinish,int id){
		this.status = status;
		this.theX = x;
		this.theY = y;
		this.theWidth = width;
		this.id = id;
		this.isFinish = isFinish;
		
	}

}
