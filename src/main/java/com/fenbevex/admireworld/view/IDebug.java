/*
 * Receives whether debug mode is switched on.
 */
package com.fenbevex.admireworld.view;

/**
 * 传递Debug模式的开启状态
 */
public interface IDebug {
	public void setDebug(boolean isDebug);
}
