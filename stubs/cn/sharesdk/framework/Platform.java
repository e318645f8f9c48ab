package cn.sharesdk.framework;

/** Stand-in for ShareSDK's platform (sharing is not rebuilt): just the platform's name. */
public class Platform {

	/** 分享动作 */
	public static final int ACTION_SHARE = 9;

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
