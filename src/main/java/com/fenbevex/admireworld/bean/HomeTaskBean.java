/*
 * Carries one task record, combining raw fields with values derived when a setter runs and
 * defaults applied when a getter runs. Setting gender picks a view visibility and a drawable id.
 * Setting the comma-separated image key string splits it into a preview list of at most three keys
 * and a full list. Most numeric and Boolean getters replace a null field with a default and store
 * it, so later reads and serialization see that value. getPlans builds a trimmed plan list from
 * planMaps and caches it on the first call.
 */
package com.fenbevex.admireworld.bean;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeTaskBean extends BaseBean {
	/**
	 * Character cap for getShortTxt; longer introductions are cut to exactly this many chars.
	 */
	private static final int TXT_MAX_LEN = 100;
	private static final long serialVersionUID = 1L;
	private String task_sn, name, username, amount, vote_amount, nickname,
			task_item_name, introduction, headPortrait, task_item_introduction,
			task_item_sn, gender, title, max_vote_amount, image_keys,
			task_category_name;
	private Integer task_type, task_item_num, task_status, task_item_status,
			vote_member_num, plan_num, reward_type, task_model;
	private Boolean is_shareholder, is_vote, is_votePlan;
	private RewardMaterialBean reward_cash;
	private ArrayList<TagBean> tags, tagMaps;
	private RewardMaterialBean reward_material, rewardMaterialMap;
	private Boolean isFree;
	private Long end_time, remaining_time, current_time;
	private String is_system, titleUsername, share_url;
	private List<MemberTitleBean> memberTitleMaps;
	private List<PlanBean> plans, planMaps;
	/**
	 * Filled only by setGender. Before any call both are 0, and 0 is the value of View.VISIBLE, so
	 * an unset gender reads as visible with resource id 0.
	 */
	private int sexVisibility;
	private int sexResource;
	/**
	 * Filled only by setImage_keys; null until it is called with a non-empty value.
	 */
	private ArrayList<String> threeImages;
	private ArrayList<String> allImages;

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
		if ("male".equals(gender)) {
			sexVisibility = View.VISIBLE;
			sexResource = R.drawable.man_img;
		} else if ("female".equals(gender)) {
			sexVisibility = View.VISIBLE;
			sexResource = R.drawable.woman_img;
		} else {
			// Any other value, including null or a different case such as "Male", hides the icon.
			// sexResource keeps its earlier value, so a bean set to "male" and then to null holds
			// the man drawable id while being GONE.
			sexVisibility = View.GONE;
		}
	}

	public Integer getReward_type() {
		// A missing reward type reads as -1, unlike the counters here, which default to 0; the
		// default is written back into the field.
		if (reward_type == null) {
			reward_type = -1;
		}
		return reward_type;
	}

	public void setReward_type(Integer reward_type) {
		this.reward_type = reward_type;
	}

	public Integer getTask_model() {
		// A missing model reads as 0, which is not 1, so getPlans returns null for such tasks.
		if (task_model == null) {
			task_model = 0;
		}
		return task_model;
	}

	public void setTask_model(Integer task_model) {
		this.task_model = task_model;
	}

	public String getVote_amount() {
		return vote_amount;
	}

	public void setVote_amount(String vote_amount) {
		this.vote_amount = vote_amount;
	}

	public String getTask_sn() {
		return task_sn;
	}

	public void setTask_sn(String task_sn) {
		this.task_sn = task_sn;
	}

	public String getTask_item_introduction() {
		return task_item_introduction;
	}

	/**
	 * Returns the item introduction cut to TXT_MAX_LEN chars, or an empty string when it is null;
	 * a 150-char text gives its first 100 chars, and one of exactly 100 is returned whole.
	 */
	public String getShortTxt() {
		String s = "";
		if (task_item_introduction == null) {
			s = "";
		} else {
			int len = task_item_introduction.length();
			s = len > TXT_MAX_LEN ? task_item_introduction.substring(0,
					TXT_MAX_LEN) : task_item_introduction;
		}
		return s;
	}

	public void setTask_item_introduction(String task_item_introduction) {
		this.task_item_introduction = task_item_introduction;
	}

	public Boolean getIs_shareholder() {
		return is_shareholder;
	}

	public void setIs_shareholder(Boolean is_shareholder) {
		this.is_shareholder = is_shareholder;
	}

	public Integer getPlan_num() {
		// Like the other count and status getters, a null becomes 0 and is stored, so the field
		// stays non-null until a setter passes null again.
		if (plan_num == null) {
			plan_num = 0;
		}
		return plan_num;
	}

	public void setPlan_num(Integer plan_num) {
		this.plan_num = plan_num;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTask_item_name() {
		return task_item_name;
	}

	public void setTask_item_name(String task_item_name) {
		this.task_item_name = task_item_name;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public List<MemberTitleBean> getMemberTitleMaps() {
		return memberTitleMaps;
	}

	public void setMemberTitleMaps(List<MemberTitleBean> memberTitleMaps) {
		this.memberTitleMaps = memberTitleMaps;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public Integer getTask_status() {
		if (task_status == null) {
			task_status = 0;
		}
		return task_status;
	}

	public void setTask_status(Integer task_status) {
		this.task_status = task_status;
	}

	public Integer getTask_item_num() {
		if (task_item_num == null) {
			task_item_num = 0;
		}
		return task_item_num;
	}

	public void setTask_item_num(Integer task_item_num) {
		this.task_item_num = task_item_num;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public Integer getVote_member_num() {
		if (vote_member_num == null) {
			vote_member_num = 0;
		}
		return vote_member_num;
	}

	public void setVote_member_num(Integer vote_member_num) {
		this.vote_member_num = vote_member_num;
	}

	public String getImage_keys() {
		return image_keys;
	}

	public void setImage_keys(String image_keys) {
		this.image_keys = image_keys;
		// Derived lists are rebuilt only for non-empty input; an empty value still stores the
		// string but leaves any earlier threeImages and allImages in place.
		if (!StringUtil.isEmpty(image_keys)) {
			String[] values = image_keys.split(",");
			int vLen = values.length;
			// For "a,b,c,d,e" values has 5 entries and distArr gets min(3,5)=3, so threeImages is
			// [a,b,c] and allImages holds all five; for "a,b" both lists hold the same two keys.
			// split drops trailing empty strings, so "a,b," also yields two.
			String[] distArr = new String[Math.min(3, vLen)];
			System.arraycopy(values, 0, distArr, 0, distArr.length);
			// Copied into new ArrayLists because Arrays.asList gives a fixed-size view; the copies
			// can grow or shrink.
			threeImages = new ArrayList<String>(Arrays.asList(distArr));
			allImages = new ArrayList<String>(Arrays.asList(values));
		}
	}

	public RewardMaterialBean getRewardMaterialMap() {
		return rewardMaterialMap;
	}

	public void setRewardMaterialMap(RewardMaterialBean rewardMaterialMap) {
		this.rewardMaterialMap = rewardMaterialMap;
	}

	public Long getRemaining_time() {
		return remaining_time;
	}

	public void setRemaining_time(Long remaining_time) {
		this.remaining_time = remaining_time;
	}

	public ArrayList<TagBean> getTagMaps() {
		return tagMaps;
	}

	public void setTagMaps(ArrayList<TagBean> tagMaps) {
		this.tagMaps = tagMaps;
	}

	public List<PlanBean> getPlanMaps() {
		return planMaps;
	}

	public void setPlanMaps(List<PlanBean> planMaps) {
		this.planMaps = planMaps;
	}

	public Integer getTask_type() {
		if (task_type == null) {
			task_type = 0;
		}
		return task_type;
	}

	public void setTask_type(Integer task_type) {
		this.task_type = task_type;
	}

	public String getTask_category_name() {
		return task_category_name;
	}

	public void setTask_category_name(String task_category_name) {
		this.task_category_name = task_category_name;
	}

	public Boolean getIs_vote() {
		// An absent flag reads as false and the false is stored; is_shareholder, by contrast, has
		// no default and may return null.
		if (is_vote == null) {
			is_vote = false;
		}
		return is_vote;
	}

	public void setIs_vote(Boolean is_vote) {
		this.is_vote = is_vote;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTask_item_sn() {
		return task_item_sn;
	}

	public void setTask_item_sn(String task_item_sn) {
		this.task_item_sn = task_item_sn;
	}

	public RewardMaterialBean getReward_cash() {
		return reward_cash;
	}

	public void setReward_cash(RewardMaterialBean reward_cash) {
		this.reward_cash = reward_cash;
	}

	public String getMax_vote_amount() {
		return max_vote_amount;
	}

	public void setMax_vote_amount(String max_vote_amount) {
		this.max_vote_amount = max_vote_amount;
	}

	public ArrayList<TagBean> getTags() {
		return tags;
	}

	public void setTags(ArrayList<TagBean> tags) {
		this.tags = tags;
	}

	public RewardMaterialBean getReward_material() {
		return reward_material;
	}

	public void setReward_material(RewardMaterialBean reward_material) {
		this.reward_material = reward_material;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getIs_system() {
		return is_system;
	}

	public void setIs_system(String is_system) {
		this.is_system = is_system;
	}

	public Integer getTask_item_status() {
		if (task_item_status == null) {
			task_item_status = 0;
		}
		return task_item_status;
	}

	public void setTask_item_status(Integer task_item_status) {
		this.task_item_status = task_item_status;
	}

	public Long getEnd_time() {
		// Missing end and current times read as 0; remaining_time has no such default and may
		// return null.
		if (end_time == null) {
			end_time = 0l;
		}
		return end_time;
	}

	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}

	public Long getCurrent_time() {
		if (current_time == null) {
			current_time = 0l;
		}
		return current_time;
	}

	public void setCurrent_time(Long current_time) {
		this.current_time = current_time;
	}

	public Boolean getIsFree() {
		if (isFree == null) {
			isFree = false;
		}
		return isFree;
	}

	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getTitleUsername() {
		return titleUsername;
	}

	public void setTitleUsername(String titleUsername) {
		this.titleUsername = titleUsername;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public Boolean getIs_votePlan() {
		if (is_votePlan == null) {
			is_votePlan = false;
		}
		return is_votePlan;
	}

	public void setIs_votePlan(Boolean is_votePlan) {
		this.is_votePlan = is_votePlan;
	}

	public int getSexVisibility() {
		return sexVisibility;
	}

	public int getSexResource() {
		return sexResource;
	}

	public ArrayList<String> getThreeImages() {
		return threeImages;
	}

	public ArrayList<String> getAllImages() {
		return allImages;
	}

	public List<PlanBean> getPlans() {
		// A non-null field is the cache from an earlier call and is returned as is, so a later
		// setPlanMaps does not change the result.
		if (plans != null) {
			return plans;
		}
		// This local shadows the field; the cache is written only through this.plans below.
		List<PlanBean> plans = this.getPlanMaps();
		// Nothing is cached on this path, so the next call checks planMaps again.
		if (plans == null || plans.isEmpty()) {
			return null;
		}
		// for task model 1, keep at most the first three plans
		if (this.getTask_model().intValue() == 1) {
			// Five plan maps give the first three and two give both; subList returns a view backed
			// by planMaps, not a copy.
			if (getPlanMaps().size() < 3) {
				this.plans = getPlanMaps();
			} else {
				this.plans = getPlanMaps().subList(0, 3);
			}
		}
		// For any model other than 1 the field is still null here, so the call returns null even
		// when planMaps has entries.
		return this.plans;
	}

}
