package server;

/** 服务器替身：发布任务、任务图片和草稿的接口，数据在 AppServer.state */
class PublishApi {

	private final State state;

	PublishApi(AppServer server) {
		state = server.state;
	}
}
