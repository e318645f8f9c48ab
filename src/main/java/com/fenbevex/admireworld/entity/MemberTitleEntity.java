/*
 * Holds a list of TitleBean items named memberTitleMaps on top of BaseEntity; the getter returns
 * the very list last passed to the setter, or null before that.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.TitleBean;

import java.util.List;

public class MemberTitleEntity extends BaseEntity {

    private List<TitleBean> memberTitleMaps;

    public List<TitleBean> getMemberTitleMaps() {
        return memberTitleMaps;
    }

    public void setMemberTitleMaps(List<TitleBean> memberTitleMaps) {
        this.memberTitleMaps = memberTitleMaps;
    }
}
