package server;

/** 服务器替身：参与任务（详情、方案、投票、结果、评论、举报、他人空间）的接口，数据在 AppServer.state */
class TaskApi {

	private final State state;

	TaskApi(AppServer server) {
		state = server.state;
	}
}
