/*
 * Lists the play modes; fromIndex maps the stored indexes 0, 1 and 2 to them in order and any
 * other index to LOOP.
 */
package com.allebex.tuxiaobei.tv.widget.video;

/**
 * 播放方式的枚举
 */
public enum PlayMode {
	
	LOOP,SINGLE,RANDOM;
	
	public static PlayMode fromIndex(int index){
		switch (index) {
		case 0:
			return LOOP;
		case 1:
			return SINGLE;
		case 2:
			return RANDOM;
		default:
			return LOOP;
		}
	}
	
}
