/*
 * Pairs one member entry with a list of member entries; the two fields are independent, so setting
 * memberMaps does not change memberMap, and either may be null.
 */
package com.fenbevex.admireworld.bean;

import java.util.List;

public class RecommendMapBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private MemberMapBean memberMap;
    private List<MemberMapBean> memberMaps;

    public MemberMapBean getMemberMap() {
        return memberMap;
    }

    public void setMemberMap(MemberMapBean memberMap) {
        this.memberMap = memberMap;
    }

    public List<MemberMapBean> getMemberMaps() {
        return memberMaps;
    }

    public void setMemberMaps(List<MemberMapBean> memberMaps) {
        this.memberMaps = memberMaps;
    }

}
