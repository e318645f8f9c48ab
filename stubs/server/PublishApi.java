package server;

import java.util.Map;

/** 服务器替身：发布任务、任务图片和草稿的接口，数据在 AppServer.state */
class PublishApi {

	private final State state;

	PublishApi(AppServer server) {
		state = server.state;
		server.on("/member/task/add_task_item.do", this::addTaskItem);
	}

	/**
	 * 发布单任务（或给多任务 task_sn 加一个子任务）：任务先是草稿（task_status 0），付款后才进行。
	 * 图片由上传读取放在 image_keys。
	 */
	private Map<String, Object> addTaskItem(Map<String, String> p) {
		Map<String, Object> member = state.member(p);
		if (member == null) {
			return AppServer.expired();
		}
		Map<String, Object> task = state.find("task", "task_sn", p.get("task_sn"));
		Map<String, Object> item;
		if (task == null) {
			task = state.addTask(member.get("username"), "many".equals(p.get("type")) ? 1 : 0,
					"vote".equals(p.get("model")) ? 1 : 0, p.get("taskCategoryId"), p.get("name"),
					p.get("introduction"), 0, 7);
			task.put("image_keys", p.get("image_keys"));
			item = state.where("task_item", "task_sn", task.get("task_sn")).get(0);
		} else if (!member.get("username").equals(task.get("username"))) {
			return AppServer.fail("任务不存在");
		} else {
			item = addItem(task, p.get("name"), p.get("introduction"));
		}
		item.put("image_keys", p.get("image_keys"));
		Map<String, Object> r = AppServer.ok();
		r.put("task_sn", task.get("task_sn"));
		r.put("task_item_sn", item.get("task_item_sn"));
		return r;
	}

	/** 多任务加一个子任务，序号接在最后 */
	private Map<String, Object> addItem(Map<String, Object> task, String title, String introduction) {
		int index = state.where("task_item", "task_sn", task.get("task_sn")).size() + 1;
		Map<String, Object> item = state.insert("task_item", "task_sn", task.get("task_sn"), "task_item_index", index,
				"title", title, "introduction", introduction, "image_keys", "", "tags", new java.util.ArrayList<Object>());
		item.put("task_item_sn", "I" + item.get("id"));
		return item;
	}
}
