package server;

/** 服务器替身：钱包、银行卡和提现的接口，数据在 AppServer.state */
class WalletApi {

	private final State state;

	WalletApi(AppServer server) {
		state = server.state;
	}
}
