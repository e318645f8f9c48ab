package server;

/** 服务器替身：我的资料、设置、我的任务、消息、反馈和积分的接口，数据在 AppServer.state */
class MineApi {

	private final State state;

	MineApi(AppServer server) {
		state = server.state;
	}
}
