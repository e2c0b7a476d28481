/*
 * Carries one named group of statistics: a Stat list, a group name and one KeyStat. Gson fills
 * each from the JSON key named in its annotation, and plain getters and setters read or replace
 * them.
 */
package io.velbetia.gamechanger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatGroup implements Serializable {

    private static final long serialVersionUID = -2507908618416991131L;

    @SerializedName("stats")
    @Expose
    private List<Stat> stats = null;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("keyStat")
    @Expose
    private KeyStat keyStat;

    public List<Stat> getStats() {
        return stats;
    }

    public void setStats(List<Stat> stats) {
        this.stats = stats;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public KeyStat getKeyStat() {
        return keyStat;
    }

    public void setKeyStat(KeyStat keyStat) {
        this.keyStat = keyStat;
    }

}
