/*
 * Pairs a member rank id with its name, both strings; MemberIndexBean holds one as member_rank.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberRankBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Both stay null when absent from the source.
	 */
	private String member_rank_id;
	private String name;

	public String getMember_rank_id() {
		return member_rank_id;
	}

	public void setMember_rank_id(String member_rank_id) {
		this.member_rank_id = member_rank_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
