package server;

/** 服务器替身：平台统计和排行的接口，数据在 AppServer.state */
class PlatformApi {

	private final State state;

	PlatformApi(AppServer server) {
		state = server.state;
	}
}
