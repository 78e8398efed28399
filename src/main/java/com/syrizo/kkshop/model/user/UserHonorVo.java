/*
 * Plain serializable holder for four honor strings. UserMyCropVo creates it and fills it from the
 * honor object, and it does no parsing of its own.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

public class UserHonorVo implements Serializable {
    private String group_id;
    /**
     * UserMyCropVo fills this from experience_rule_link.
     */
    private String experience_link;
    private String is_agent;
    /**
     * UserMyCropVo fills this from the key experience_level, not agent_level.
     */
    private String agent_level;

    public String getExperience_link() {
        return experience_link;
    }

    public void setExperience_link(String experience_link) {
        this.experience_link = experience_link;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public String getAgent_level() {
        return agent_level;
    }

    public void setAgent_level(String agent_level) {
        this.agent_level = agent_level;
    }
}
