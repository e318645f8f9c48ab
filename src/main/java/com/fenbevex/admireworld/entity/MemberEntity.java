/*
 * Wraps the member profile returned at login, alongside the success, error and state fields from
 * BaseEntity.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.MemberBean;

/**
 * 登录返回的会员信息
 */
public class MemberEntity extends BaseEntity {

	private MemberBean member;

	public MemberBean getMember() {
		return member;
	}

	public void setMember(MemberBean member) {
		this.member = member;
	}
}
