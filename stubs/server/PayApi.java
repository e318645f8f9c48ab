package server;

/** 服务器替身：支付任务、支付密码和称号的接口，数据在 AppServer.state */
class PayApi {

	private final State state;

	PayApi(AppServer server) {
		state = server.state;
	}
}
