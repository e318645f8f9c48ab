/*
 * Holds one MapStatisticsBean under the underscored name map_statistics, which its getter and
 * setter also carry, alongside BaseEntity's members.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.MapStatisticsBean;

public class MapStatisticsEntity extends BaseEntity {
    private MapStatisticsBean map_statistics;

    public MapStatisticsBean getMap_statistics() {
        return map_statistics;
    }

    public void setMap_statistics(MapStatisticsBean map_statistics) {
        this.map_statistics = map_statistics;
    }
}
