/*
 * Mutable holder for cover-image selection settings, filled through setters or the all-fields
 * constructor and read back through getters, with no validation or conversion anywhere.
 */
package com.torvarex.produce.common.vo;

public class ImageVO {
	private String type;//截取封面帧：from_frame，选帧截封面type:from_frame则为图片名
	private long frameNum;
	private String clipRegion;//剪切区域，x,y的坐标加宽高，逗号分隔
	private int index;//第几张作为封面图，1代表第一张
	private int frontElse;
	public void setType(String type) {
		this.type = type;
	}
	public void setFrameNum(long frameNum) {
		this.frameNum = frameNum;
	}
	/**
	 * Stores the region text as given, without parsing or checking that it has four
	 * comma-separated values.
	 */
	public void setClipRegion(String clipRegion) {
		this.clipRegion = clipRegion;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setFrontElse(int frontElse) {
		this.frontElse = frontElse;
	}
	public String getType() {
		return type;
	}
	public long getFrameNum() {
		return frameNum;
	}
	public String getClipRegion() {
		return clipRegion;
	}
	public int getIndex() {
		return index;
	}
	public int getFrontElse() {
		return frontElse;
	}
	/**
	 * Leaves strings null and numbers 0, so index 0 falls outside the 1-based numbering until it
	 * is set.
	 */
	public ImageVO(){
		
	}
	/**
	 * Copies each argument straight into its field, in the same order as the field declarations.
	 */
	public ImageVO(String type,long frameNum,String clipRegion,int index,int frontElse){
		this.type = type;
		this.frameNum = frameNum;
		this.clipRegion = clipRegion;
		this.index = index;
		this.frontElse = frontElse;
	}
}
