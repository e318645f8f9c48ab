package server;

/** 服务器替身：主界面、首页和找任务的接口，数据在 AppServer.state */
class HomeApi {

	private final State state;

	HomeApi(AppServer server) {
		state = server.state;
	}
}
